/*
 * Binds the default empty-state layout: an image, a message text and a ShapeTextView button. The
 * layout is inflated straight into a required parent, and that parent serves as the root. bind
 * resolves ivEmpty, textEmpty and textMore in that order and throws naming the first one it cannot
 * find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LayoutEmptyDefaultBinding implements ViewBinding {
  /**
   * Holds the parent the layout was inflated into, so getRoot returns the caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final ShapeTextView textMore;

  private LayoutEmptyDefaultBinding(@NonNull View rootView, @NonNull ImageView ivEmpty,
      @NonNull TextView textEmpty, @NonNull ShapeTextView textMore) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.textEmpty = textEmpty;
    this.textMore = textMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflating, because the two-argument inflate below
    // needs a container to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call the empty-state views are descendants of parent, so bind searches parent
    // itself.
    inflater.inflate(R.layout.layout_empty_default, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEmptyDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Example: if ivEmpty and textEmpty exist but textMore does not, the break leaves id at
    // R.id.textMore, and the exception names textMore.
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.textMore;
      ShapeTextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any container that holds all three children can back
      // this binding.
      return new LayoutEmptyDefaultBinding(rootView, ivEmpty, textEmpty, textMore);
    }
    // Reached only through a break, when id holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
