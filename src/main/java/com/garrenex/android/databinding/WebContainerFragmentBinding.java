/*
 * Binds the web_container_fragment layout, whose root is a FrameLayout, to typed fields for a web
 * content container, a loading view and a status view. inflate creates the layout and passes its
 * root to bind. bind resolves each child by id and returns a binding only when all are present,
 * and throws otherwise.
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

public final class WebContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind takes the root itself here rather than looking up a child.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final BubbleLoadingView viewLoading;

  @NonNull
  public final View viewStatus;

  private WebContainerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull FrameLayout flWebContainer,
      @NonNull BubbleLoadingView viewLoading, @NonNull View viewStatus) {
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
  public static WebContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached manually below so that the layout root, not the parent, reaches bind; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.web_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebContainerFragmentBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before any missing child is checked.
    FrameLayout flRoot = (FrameLayout) rootView;

    int id;
    // A failed lookup breaks to the error path with id naming the missing view; only the first one
    // missing in this order is reported.
    missingId: {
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

      return new WebContainerFragmentBinding((FrameLayout) rootView, flRoot, flWebContainer,
          viewLoading, viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
