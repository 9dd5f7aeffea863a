/*
 * Gives typed access to the fate progress view, its value text and six voice seat item views of
 * the room voice seat layout. inflate places the layout's views into a required parent and binds
 * that parent, while bind accepts any view that already contains them. bind resolves all eight
 * views before construction, so an existing binding always holds every reference; the first view
 * not found aborts the call with an exception.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.ui.matchmaking.widget.FateProgressView;
import com.garrenex.android.ui.matchmaking.widget.MatchmakingVoiceSeatItemView;

public final class LayoutMatchMakingRoomVoiceSeatBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, so getRoot
   * returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FateProgressView fateProgressView;

  @NonNull
  public final TextView textFateValue;

  @NonNull
  public final MatchmakingVoiceSeatItemView voiceSeatFive;

  @NonNull
  public final MatchmakingVoiceSeatItemView voiceSeatFour;

  @NonNull
  public final MatchmakingVoiceSeatItemView voiceSeatOne;

  @NonNull
  public final MatchmakingVoiceSeatItemView voiceSeatSix;

  @NonNull
  public final MatchmakingVoiceSeatItemView voiceSeatThree;

  @NonNull
  public final MatchmakingVoiceSeatItemView voiceSeatTwo;

  private LayoutMatchMakingRoomVoiceSeatBinding(@NonNull View rootView,
      @NonNull FateProgressView fateProgressView, @NonNull TextView textFateValue,
      @NonNull MatchmakingVoiceSeatItemView voiceSeatFive,
      @NonNull MatchmakingVoiceSeatItemView voiceSeatFour,
      @NonNull MatchmakingVoiceSeatItemView voiceSeatOne,
      @NonNull MatchmakingVoiceSeatItemView voiceSeatSix,
      @NonNull MatchmakingVoiceSeatItemView voiceSeatThree,
      @NonNull MatchmakingVoiceSeatItemView voiceSeatTwo) {
    this.rootView = rootView;
    this.fateProgressView = fateProgressView;
    this.textFateValue = textFateValue;
    this.voiceSeatFive = voiceSeatFive;
    this.voiceSeatFour = voiceSeatFour;
    this.voiceSeatOne = voiceSeatOne;
    this.voiceSeatSix = voiceSeatSix;
    this.voiceSeatThree = voiceSeatThree;
    this.voiceSeatTwo = voiceSeatTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchMakingRoomVoiceSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with the message
    // parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and its return value is
    // ignored, so parent is the view bind searches and keeps as root.
    inflater.inflate(R.layout.layout_match_making_room_voice_seat, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMatchMakingRoomVoiceSeatBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup and declared outside the labeled block, so after a break it
    // still holds the ID that was not found.
    int id;
    // Any break jumps past the return to the error path and skips the remaining lookups; the error
    // path is reached only that way. Lookups run in field order, so if both fateProgressView and
    // voiceSeatTwo were absent, only fateProgressView is reported.
    missingId: {
      id = R.id.fateProgressView;
      FateProgressView fateProgressView = ViewBindings.findChildViewById(rootView, id);
      if (fateProgressView == null) {
        break missingId;
      }

      id = R.id.textFateValue;
      TextView textFateValue = ViewBindings.findChildViewById(rootView, id);
      if (textFateValue == null) {
        break missingId;
      }

      id = R.id.voiceSeatFive;
      MatchmakingVoiceSeatItemView voiceSeatFive = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeatFive == null) {
        break missingId;
      }

      id = R.id.voiceSeatFour;
      MatchmakingVoiceSeatItemView voiceSeatFour = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeatFour == null) {
        break missingId;
      }

      id = R.id.voiceSeatOne;
      MatchmakingVoiceSeatItemView voiceSeatOne = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeatOne == null) {
        break missingId;
      }

      id = R.id.voiceSeatSix;
      MatchmakingVoiceSeatItemView voiceSeatSix = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeatSix == null) {
        break missingId;
      }

      id = R.id.voiceSeatThree;
      MatchmakingVoiceSeatItemView voiceSeatThree = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeatThree == null) {
        break missingId;
      }

      id = R.id.voiceSeatTwo;
      MatchmakingVoiceSeatItemView voiceSeatTwo = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeatTwo == null) {
        break missingId;
      }

      return new LayoutMatchMakingRoomVoiceSeatBinding(rootView, fateProgressView, textFateValue,
          voiceSeatFive, voiceSeatFour, voiceSeatOne, voiceSeatSix, voiceSeatThree, voiceSeatTwo);
    }
    // Example: if voiceSeatFour is absent, the four earlier lookups pass, id equals
    // R.id.voiceSeatFour and the message ends with its full resource name of the form
    // package:id/voiceSeatFour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
