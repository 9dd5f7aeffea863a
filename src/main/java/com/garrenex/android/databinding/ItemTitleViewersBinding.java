/*
 * Binds the item_title_viewers layout: a FrameLayout root holding a RoundImageView and a
 * ShapeTextView. inflate creates the views and delegates to bind. bind finds both children in
 * order and builds the binding only when both exist; otherwise it reports the first missing id
 * through a NullPointerException.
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

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class ItemTitleViewersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView imageAvatar;

  @NonNull
  public final ShapeTextView textCoin;

  private ItemTitleViewersBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView imageAvatar, @NonNull ShapeTextView textCoin) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textCoin = textCoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleViewersBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent guides how the root's layout params are built, yet the layout's own root is returned.
    // The manual addView below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_title_viewers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleViewersBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.imageAvatar;
      // The result is cast to RoundImageView at assignment, so a view with this id of another
      // class throws ClassCastException instead of returning null.
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.textCoin;
      ShapeTextView textCoin = ViewBindings.findChildViewById(rootView, id);
      if (textCoin == null) {
        break missingId;
      }

      // The binding is only built after both lookups succeed, so its fields are never null.
      return new ItemTitleViewersBinding((FrameLayout) rootView, imageAvatar, textCoin);
    }
    // For example, if imageAvatar is present but textCoin is not, id holds R.id.textCoin and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
