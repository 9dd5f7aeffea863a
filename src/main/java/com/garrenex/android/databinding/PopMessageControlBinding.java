/*
 * Binds the pop_message_control layout, whose root is a FrameLayout, to typed references: inflate
 * builds the tree, and bind wraps it after finding its one required child, ll_action.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class PopMessageControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ShapeLinearLayout llAction;

  private PopMessageControlBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ShapeLinearLayout llAction) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.llAction = llAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMessageControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMessageControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_message_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMessageControlBinding bind(@NonNull View rootView) {
    // flRoot is the root view itself, cast rather than looked up, so flRoot and getRoot() are the
    // same object; this cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before the missing-view check.
    FrameLayout flRoot = (FrameLayout) rootView;

    int id;
    missingId: {
      // ll_action is the only required child; if it is absent, id still holds R.id.ll_action when
      // the block is left, and the throw below names it.
      id = R.id.ll_action;
      ShapeLinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      return new PopMessageControlBinding((FrameLayout) rootView, flRoot, llAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
