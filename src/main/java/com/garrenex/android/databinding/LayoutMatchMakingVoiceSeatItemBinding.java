/*
 * Gives typed access to the user frame, mic state icon, user avatar and empty seat label of one
 * voice seat item layout. inflate adds the layout's views to a required parent and binds that
 * parent; bind takes any view containing the four children and throws as soon as one of them is
 * missing.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;
import com.garrenex.android.view.widget.StrokeTextView;

public final class LayoutMatchMakingVoiceSeatItemBinding implements ViewBinding {
  /**
   * After inflate this is the parent supplied by the caller, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flSeatUser;

  @NonNull
  public final ShapeImageView imageMicState;

  @NonNull
  public final RoundImageView imageUserAvatar;

  @NonNull
  public final StrokeTextView textSeatNone;

  private LayoutMatchMakingVoiceSeatItemBinding(@NonNull View rootView,
      @NonNull FrameLayout flSeatUser, @NonNull ShapeImageView imageMicState,
      @NonNull RoundImageView imageUserAvatar, @NonNull StrokeTextView textSeatNone) {
    this.rootView = rootView;
    this.flSeatUser = flSeatUser;
    this.imageMicState = imageMicState;
    this.imageUserAvatar = imageUserAvatar;
    this.textSeatNone = textSeatNone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchMakingVoiceSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is only a compile-time hint; a null parent fails here with
    // the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching happens inside this call and the returned view is discarded, so bind searches
    // parent for the four children.
    inflater.inflate(R.layout.layout_match_making_voice_seat_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMatchMakingVoiceSeatItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the absent view; with
    // imageMicState and textSeatNone both absent, only imageMicState is reported because the
    // search stops there.
    missingId: {
      id = R.id.flSeatUser;
      FrameLayout flSeatUser = ViewBindings.findChildViewById(rootView, id);
      if (flSeatUser == null) {
        break missingId;
      }

      id = R.id.imageMicState;
      ShapeImageView imageMicState = ViewBindings.findChildViewById(rootView, id);
      if (imageMicState == null) {
        break missingId;
      }

      id = R.id.imageUserAvatar;
      RoundImageView imageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageUserAvatar == null) {
        break missingId;
      }

      id = R.id.textSeatNone;
      StrokeTextView textSeatNone = ViewBindings.findChildViewById(rootView, id);
      if (textSeatNone == null) {
        break missingId;
      }

      return new LayoutMatchMakingVoiceSeatItemBinding(rootView, flSeatUser, imageMicState,
          imageUserAvatar, textSeatNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
