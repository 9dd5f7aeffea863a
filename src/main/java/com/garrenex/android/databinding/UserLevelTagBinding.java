/*
 * Binds a small tag row inside a LinearLayout: a level text, two styled text tags and a VIP image.
 * Inflating always goes through inflate into bind. bind requires all four children to exist and
 * throws naming the first one that does not.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class UserLevelTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView levelTag;

  @NonNull
  public final ShapeTextView newUserTag;

  @NonNull
  public final ShapeTextView roomRole;

  @NonNull
  public final ImageView vipTag;

  private UserLevelTagBinding(@NonNull LinearLayout rootView, @NonNull TextView levelTag,
      @NonNull ShapeTextView newUserTag, @NonNull ShapeTextView roomRole,
      @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.levelTag = levelTag;
    this.newUserTag = newUserTag;
    this.roomRole = roomRole;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLevelTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLevelTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the attach step below is explicit; with attachToParent
    // true, a null parent is not allowed.
    View root = inflater.inflate(R.layout.user_level_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLevelTagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order. If both roomRole and vipTag are missing, id is R.id.roomRole
    // when the block is left, and only that name is reported.
    missingId: {
      id = R.id.levelTag;
      TextView levelTag = ViewBindings.findChildViewById(rootView, id);
      if (levelTag == null) {
        break missingId;
      }

      id = R.id.newUserTag;
      ShapeTextView newUserTag = ViewBindings.findChildViewById(rootView, id);
      if (newUserTag == null) {
        break missingId;
      }

      id = R.id.roomRole;
      ShapeTextView roomRole = ViewBindings.findChildViewById(rootView, id);
      if (roomRole == null) {
        break missingId;
      }

      id = R.id.vipTag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since this cast is unchecked.
      return new UserLevelTagBinding((LinearLayout) rootView, levelTag, newUserTag, roomRole,
          vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException rather than returning null, so callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
