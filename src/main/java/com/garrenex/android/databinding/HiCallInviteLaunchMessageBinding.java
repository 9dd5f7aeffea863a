/*
 * Binds the hi_call_invite_launch_message layout, a ShapeLinearLayout root holding a TextView
 * textDesc and a ShapeTextView textLaunch. inflate creates the tree and passes its root to bind,
 * which finds both children and builds the holder, or throws naming the first missing ID.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class HiCallInviteLaunchMessageBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final ShapeTextView textLaunch;

  private HiCallInviteLaunchMessageBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView textDesc, @NonNull ShapeTextView textLaunch) {
    this.rootView = rootView;
    this.textDesc = textDesc;
    this.textLaunch = textLaunch;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiCallInviteLaunchMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without layout parameters supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiCallInviteLaunchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the ShapeLinearLayout itself for bind to cast; parent, if
    // given, supplies layout parameters only.
    View root = inflater.inflate(R.layout.hi_call_invite_launch_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiCallInviteLaunchMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textLaunch;
      ShapeTextView textLaunch = ViewBindings.findChildViewById(rootView, id);
      if (textLaunch == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ShapeLinearLayout; a plain LinearLayout root
      // fails here.
      return new HiCallInviteLaunchMessageBinding((ShapeLinearLayout) rootView, textDesc,
          textLaunch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
