/*
 * Binds a single-icon item layout: a ShapeFrameLayout root whose only required child is the
 * activity_icon image, inflated either detached or attached to a parent and then checked by bind.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrenex.android.R;

public final class LayoutLiveRoomActivityCenterItemBinding implements ViewBinding {
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final ImageView activityIcon;

  private LayoutLiveRoomActivityCenterItemBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull ImageView activityIcon) {
    this.rootView = rootView;
    this.activityIcon = activityIcon;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomActivityCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters and no attaching; the caller adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomActivityCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_room_activity_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomActivityCenterItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.activity_icon;
      ImageView activityIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityIcon == null) {
        break missingId;
      }

      // Apart from success, two outcomes can reach the caller: a missing activity_icon throws
      // NullPointerException with its resource name, and a root that is not a ShapeFrameLayout
      // throws ClassCastException at this cast.
      return new LayoutLiveRoomActivityCenterItemBinding((ShapeFrameLayout) rootView, activityIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
