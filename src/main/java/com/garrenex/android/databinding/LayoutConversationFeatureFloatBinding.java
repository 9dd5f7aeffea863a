/*
 * Binds the layout_conversation_feature_float tree, a ConstraintLayout root holding a shape frame
 * layout and an ImFloatBannerView, into typed fields. inflate builds the root without attaching
 * it, adds it to parent when attachToParent is true, and passes the root to bind. bind checks both
 * ids in order and throws, naming whichever is missing first; otherwise it casts the root and
 * builds the binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.ImFloatBannerView;

public final class LayoutConversationFeatureFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout flNextConversation;

  @NonNull
  public final ImFloatBannerView floatBannerView;

  private LayoutConversationFeatureFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout flNextConversation, @NonNull ImFloatBannerView floatBannerView) {
    this.rootView = rootView;
    this.flNextConversation = flNextConversation;
    this.floatBannerView = floatBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationFeatureFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no container to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationFeatureFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ConstraintLayout root itself, which is what bind
    // casts below.
    View root = inflater.inflate(R.layout.layout_conversation_feature_float, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationFeatureFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flNextConversation;
      ShapeFrameLayout flNextConversation = ViewBindings.findChildViewById(rootView, id);
      if (flNextConversation == null) {
        break missingId;
      }

      id = R.id.floatBannerView;
      // The generic lookup is cast to ImFloatBannerView on assignment, so a different view type
      // under this id throws ClassCastException rather than breaking out.
      ImFloatBannerView floatBannerView = ViewBindings.findChildViewById(rootView, id);
      if (floatBannerView == null) {
        break missingId;
      }

      // This works only when rootView is the layout's ConstraintLayout root.
      return new LayoutConversationFeatureFloatBinding((ConstraintLayout) rootView,
          flNextConversation, floatBannerView);
    }
    // If flNextConversation is missing, floatBannerView is never looked up and the message names
    // flNextConversation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
