/*
 * Binds R.layout.guide_real_person_auth_tips, whose root is a ShapeLinearLayout. Only goAuth is
 * looked up by id; goAuthLayout is the root view itself, so bind can fail only when goAuth is
 * absent.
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

/**
 * Real person authentication prompt.
 */
public final class GuideRealPersonAuthTipsBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView goAuth;

  /**
   * Same object as rootView and getRoot(); bind assigns the root here rather than searching the
   * children.
   */
  @NonNull
  public final ShapeLinearLayout goAuthLayout;

  private GuideRealPersonAuthTipsBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView goAuth, @NonNull ShapeLinearLayout goAuthLayout) {
    this.rootView = rootView;
    this.goAuth = goAuth;
    this.goAuthLayout = goAuthLayout;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideRealPersonAuthTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideRealPersonAuthTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, but attachToParent is false so that the root comes back
    // for bind.
    View root = inflater.inflate(R.layout.guide_real_person_auth_tips, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRealPersonAuthTipsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break always leaves id as R.id.goAuth.
    missingId: {
      id = R.id.goAuth;
      ShapeTextView goAuth = ViewBindings.findChildViewById(rootView, id);
      if (goAuth == null) {
        break missingId;
      }

      // The root needs no search; casting it fails with ClassCastException if the view passed in
      // is not a ShapeLinearLayout.
      ShapeLinearLayout goAuthLayout = (ShapeLinearLayout) rootView;

      return new GuideRealPersonAuthTipsBinding((ShapeLinearLayout) rootView, goAuth,
          goAuthLayout);
    }
    // Maps R.id.goAuth to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
