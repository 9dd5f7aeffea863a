/*
 * Binds the activity_web layout: a FrameLayout root, a FrameLayout container, a BubbleLoadingView
 * and a status view. bind takes the root itself as flRoot and looks up the other three by id in
 * order, throwing with the name of the first one that is absent. inflate builds the layout and
 * delegates to bind.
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

import com.garrenex.android.R;
import com.garrenex.android.framework.view.BubbleLoadingView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the private rootView; bind assigns both from the one cast root.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final BubbleLoadingView viewLoading;

  @NonNull
  public final View viewStatus;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull FrameLayout flWebContainer, @NonNull BubbleLoadingView viewLoading,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.flWebContainer = flWebContainer;
    this.viewLoading = viewLoading;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root by itself, so parent only supplies layout params. parent
   * must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than a missing-id error.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.flWebContainer;
      FrameLayout flWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWebContainer == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      BubbleLoadingView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      return new ActivityWebBinding((FrameLayout) rootView, flRoot, flWebContainer, viewLoading,
          viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
