/*
 * Wraps one floating activity item: a FrameLayout root holding a normal-state frame and a content
 * image. Both inflate overloads build a fresh root view and pass it to bind, which finds the two
 * children or throws for the first missing id. Unlike parent-bound layouts, the root here is the
 * inflated view itself, and attaching it to a parent is optional.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutLiveRoomFloatActivityItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNormal;

  @NonNull
  public final ImageView imageContent;

  private LayoutLiveRoomFloatActivityItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNormal, @NonNull ImageView imageContent) {
    this.rootView = rootView;
    this.flNormal = flNormal;
    this.imageContent = imageContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomFloatActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomFloatActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attachToRoot is false so that inflate
    // returns the new root itself, which is then added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_room_float_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomFloatActivityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_normal;
      FrameLayout flNormal = ViewBindings.findChildViewById(rootView, id);
      if (flNormal == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      // The cast means bind accepts only a FrameLayout root; any other view type fails here with
      // ClassCastException after both children are found.
      return new LayoutLiveRoomFloatActivityItemBinding((FrameLayout) rootView, flNormal,
          imageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
