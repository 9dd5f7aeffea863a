/*
 * Gives typed access to the views of the video match list item layout. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up six child views by ID and wraps them,
 * together with the root, in one holder whose fields never change. Callers reach the root through
 * getRoot and the children through the public final fields, which refer to that one view tree. If
 * any required ID is absent from the layout, bind throws instead of returning a partial binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.FixedAspectRatioFrameLayout;
import com.garrenex.android.view.widget.RoundImageView;
import com.garrenex.android.view.widget.RoundTextureView;

public final class LayoutVideoMatchListItemBinding implements ViewBinding {
  @NonNull
  private final FixedAspectRatioFrameLayout rootView;

  @NonNull
  public final RoundImageView imageAvatarView;

  @NonNull
  public final ImageView imageVideoCall;

  @NonNull
  public final TextView textAgeAndLocation;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ShapeTextView textOnlineState;

  @NonNull
  public final RoundTextureView textureView;

  /**
   * Private so that instances only come from bind, after every field has been found non-null.
   */
  private LayoutVideoMatchListItemBinding(@NonNull FixedAspectRatioFrameLayout rootView,
      @NonNull RoundImageView imageAvatarView, @NonNull ImageView imageVideoCall,
      @NonNull TextView textAgeAndLocation, @NonNull TextView textName,
      @NonNull ShapeTextView textOnlineState, @NonNull RoundTextureView textureView) {
    this.rootView = rootView;
    this.imageAvatarView = imageAvatarView;
    this.imageVideoCall = imageVideoCall;
    this.textAgeAndLocation = textAgeAndLocation;
    this.textName = textName;
    this.textOnlineState = textOnlineState;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FixedAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoMatchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoMatchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching stays false here
    // and is done by the explicit addView below, so bind always receives the inflated layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.layout_video_match_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoMatchListItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and the first null leaves the block, so only the first absent
    // ID is reported even if several are absent.
    missingId: {
      id = R.id.imageAvatarView;
      RoundImageView imageAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarView == null) {
        break missingId;
      }

      id = R.id.imageVideoCall;
      ImageView imageVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoCall == null) {
        break missingId;
      }

      id = R.id.textAgeAndLocation;
      TextView textAgeAndLocation = ViewBindings.findChildViewById(rootView, id);
      if (textAgeAndLocation == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textOnlineState;
      ShapeTextView textOnlineState = ViewBindings.findChildViewById(rootView, id);
      if (textOnlineState == null) {
        break missingId;
      }

      id = R.id.textureView;
      RoundTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The cast assumes the root of the passed tree is a FixedAspectRatioFrameLayout. Any other
      // root type fails here with a ClassCastException.
      return new LayoutVideoMatchListItemBinding((FixedAspectRatioFrameLayout) rootView,
          imageAvatarView, imageVideoCall, textAgeAndLocation, textName, textOnlineState,
          textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
