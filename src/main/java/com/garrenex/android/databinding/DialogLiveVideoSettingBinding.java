/*
 * Wraps the dialog_live_video_setting layout, whose root is a ShapeLinearLayout holding two
 * LinearLayout rows, llEffect and llSwitchCamera. Inflate or an existing view feeds into bind,
 * which resolves both rows by id. bind returns a binding with fixed references only when both rows
 * exist, and otherwise throws a NullPointerException that names the missing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class DialogLiveVideoSettingBinding implements ViewBinding {

  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final LinearLayout llEffect;

  @NonNull
  public final LinearLayout llSwitchCamera;

  private DialogLiveVideoSettingBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull LinearLayout llEffect, @NonNull LinearLayout llSwitchCamera) {
    this.rootView = rootView;
    this.llEffect = llEffect;
    this.llSwitchCamera = llSwitchCamera;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself rather than parent;
    // parent is passed only to size the root's layout params.
    View root = inflater.inflate(R.layout.dialog_live_video_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveVideoSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so after a break it identifies the missing row;
    // llEffect is checked first and wins if both are absent.
    missingId: {
      id = R.id.llEffect;
      LinearLayout llEffect = ViewBindings.findChildViewById(rootView, id);
      if (llEffect == null) {
        break missingId;
      }

      id = R.id.llSwitchCamera;
      LinearLayout llSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchCamera == null) {
        break missingId;
      }

      // Assumes the layout root is a ShapeLinearLayout, matching the type getRoot returns.
      return new DialogLiveVideoSettingBinding((ShapeLinearLayout) rootView, llEffect,
          llSwitchCamera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
