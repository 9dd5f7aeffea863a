/*
 * Gives typed access to the female, male and matchmaker video seat views of the matchmaking video
 * layout. inflate places the layout's views inside a required parent and binds that parent; bind
 * resolves the three seats and throws naming the first one it cannot find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.ui.matchmaking.widget.MatchMakingVideoSeatView;

public final class LayoutMatchmakingVideoBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view inflated by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MatchMakingVideoSeatView viewSeatFemale;

  @NonNull
  public final MatchMakingVideoSeatView viewSeatMale;

  @NonNull
  public final MatchMakingVideoSeatView viewSeatMatchmaker;

  private LayoutMatchmakingVideoBinding(@NonNull View rootView,
      @NonNull MatchMakingVideoSeatView viewSeatFemale,
      @NonNull MatchMakingVideoSeatView viewSeatMale,
      @NonNull MatchMakingVideoSeatView viewSeatMatchmaker) {
    this.rootView = rootView;
    this.viewSeatFemale = viewSeatFemale;
    this.viewSeatMale = viewSeatMale;
    this.viewSeatMatchmaker = viewSeatMatchmaker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchmakingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime null check, since the @NonNull annotation alone does not reject null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent as part of inflation; bind then searches parent for the seats.
    inflater.inflate(R.layout.layout_matchmaking_video, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMatchmakingVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the absent seat; with viewSeatFemale
    // present and viewSeatMale absent, viewSeatMatchmaker is never looked up and viewSeatMale is
    // reported.
    missingId: {
      id = R.id.viewSeatFemale;
      MatchMakingVideoSeatView viewSeatFemale = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatFemale == null) {
        break missingId;
      }

      id = R.id.viewSeatMale;
      MatchMakingVideoSeatView viewSeatMale = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatMale == null) {
        break missingId;
      }

      id = R.id.viewSeatMatchmaker;
      MatchMakingVideoSeatView viewSeatMatchmaker = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatMatchmaker == null) {
        break missingId;
      }

      return new LayoutMatchmakingVideoBinding(rootView, viewSeatFemale, viewSeatMale,
          viewSeatMatchmaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
