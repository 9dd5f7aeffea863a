/*
 * Binds a level permission row: a ConstraintLayout root with a framed level tag, a check image, a
 * tag image, a level info container, level and permission labels, and two plain views above and
 * below. Callers get the row through inflate, either detached or added to a parent, or wrap an
 * existing view with bind. bind resolves the eight children in constructor order and builds the
 * binding only if all of them are found; otherwise it throws with the first missing resource name.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class LayoutLevelPermissionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout flLevelTag;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final ImageView imageLevelTag;

  @NonNull
  public final ShapeLinearLayout llLevelInfo;

  @NonNull
  public final TextView textLevel;

  @NonNull
  public final TextView textPermission;

  /**
   * viewLineBottom and viewLineTop are plain Views, so any view type carrying those ids satisfies
   * bind.
   */
  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  private LayoutLevelPermissionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout flLevelTag, @NonNull ImageView imageCheck,
      @NonNull ImageView imageLevelTag, @NonNull ShapeLinearLayout llLevelInfo,
      @NonNull TextView textLevel, @NonNull TextView textPermission, @NonNull View viewLineBottom,
      @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.flLevelTag = flLevelTag;
    this.imageCheck = imageCheck;
    this.imageLevelTag = imageLevelTag;
    this.llLevelInfo = llLevelInfo;
    this.textLevel = textLevel;
    this.textPermission = textPermission;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLevelPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching; the returned root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLevelPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the flag below alone decides whether the row is
    // added, and adding needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_level_permission_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLevelPermissionItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // Each lookup sets id before searching, so when a search fails id already names that view
      // and the block can jump straight to the error.
      id = R.id.flLevelTag;
      ShapeFrameLayout flLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (flLevelTag == null) {
        break missingId;
      }

      id = R.id.image_check;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.imageLevelTag;
      ImageView imageLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (imageLevelTag == null) {
        break missingId;
      }

      id = R.id.llLevelInfo;
      ShapeLinearLayout llLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLevelInfo == null) {
        break missingId;
      }

      id = R.id.text_level;
      TextView textLevel = ViewBindings.findChildViewById(rootView, id);
      if (textLevel == null) {
        break missingId;
      }

      id = R.id.text_permission;
      TextView textPermission = ViewBindings.findChildViewById(rootView, id);
      if (textPermission == null) {
        break missingId;
      }

      // For example, if the first six ids resolve and viewLineBottom is absent, the chain stops
      // here, viewLineTop is never searched, and the message reports viewLineBottom.
      id = R.id.viewLineBottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.viewLineTop;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a wrong root type is only noticed after all eight
      // children have been found.
      return new LayoutLevelPermissionItemBinding((ConstraintLayout) rootView, flLevelTag,
          imageCheck, imageLevelTag, llLevelInfo, textLevel, textPermission, viewLineBottom,
          viewLineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
