/*
 * Binds the item_scroll_auto_stagger layout: a FrameLayout root with one required ImageView child.
 * inflate builds the tree and passes its root to bind. With only one child to find, bind checks it
 * directly instead of tracking a failing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class ItemScrollAutoStaggerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  private ItemScrollAutoStaggerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageAvatar) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScrollAutoStaggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScrollAutoStaggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_scroll_auto_stagger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScrollAutoStaggerBinding bind(@NonNull View rootView) {
    ImageView imageAvatar = ViewBindings.findChildViewById(rootView, R.id.imageAvatar);
    // The exception message resolves the id to its package:type/entry resource name.
    if (imageAvatar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.imageAvatar)));
    }

    // Throws ClassCastException unless rootView is a FrameLayout.
    return new ItemScrollAutoStaggerBinding((FrameLayout) rootView, imageAvatar);
  }
}
