/*
 * Binds the add_follow_view layout: a ConstraintLayout root with an image and two ShapeTextView
 * children, level and textFollow. inflate builds the layout and passes its root to bind. bind
 * finds the three children by id in a fixed order and throws on the first one that is absent,
 * naming it by resource name.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class AddFollowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ShapeTextView level;

  @NonNull
  public final ShapeTextView textFollow;

  private AddFollowViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ShapeTextView level, @NonNull ShapeTextView textFollow) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.level = level;
    this.textFollow = textFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFollowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and, when requested, added with addView afterwards; a null
   * parent with attachToParent true fails at that call.
   */
  @NonNull
  public static AddFollowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_follow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFollowViewBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break leaves it on the missing view. With
    // imgIcon present and level absent, the message names level and textFollow is never searched.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.level;
      ShapeTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.textFollow;
      ShapeTextView textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
        break missingId;
      }

      return new AddFollowViewBinding((ConstraintLayout) rootView, imgIcon, level, textFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
