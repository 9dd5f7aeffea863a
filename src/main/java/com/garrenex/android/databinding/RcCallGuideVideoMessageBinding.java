/*
 * Binds the call guide video message layout, whose ShapeLinearLayout root holds the ShapeTextView
 * textCallAction; inflate builds the tree, and bind returns the binding once that one child is
 * found, or throws naming its id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class RcCallGuideVideoMessageBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView textCallAction;

  private RcCallGuideVideoMessageBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView textCallAction) {
    this.rootView = rootView;
    this.textCallAction = textCallAction;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcCallGuideVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcCallGuideVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps bind working on the message root; attaching happens afterwards
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.rc_call_guide_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcCallGuideVideoMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single required child, the only id this block can report is textCallAction.
    missingId: {
      id = R.id.textCallAction;
      ShapeTextView textCallAction = ViewBindings.findChildViewById(rootView, id);
      if (textCallAction == null) {
        break missingId;
      }

      // The root must itself be a ShapeLinearLayout, since getRoot is typed to it and this cast
      // throws ClassCastException otherwise.
      return new RcCallGuideVideoMessageBinding((ShapeLinearLayout) rootView, textCallAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
