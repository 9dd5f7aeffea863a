/*
 * Gives typed, non-null access to the three children of the item_layout_pp_mood layout, whose root
 * is a RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by id in a fixed order and constructs the binding only when every lookup
 * succeeds; otherwise it throws. The binding holds only final references, so it keeps pointing at
 * the views it was built from.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.WHImageView;

public final class ItemLayoutPpMoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WHImageView imgAddPhoto;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final WHImageView imgPhoto;

  private ItemLayoutPpMoodBinding(@NonNull RelativeLayout rootView,
      @NonNull WHImageView imgAddPhoto, @NonNull ImageView imgDelete,
      @NonNull WHImageView imgPhoto) {
    this.rootView = rootView;
    this.imgAddPhoto = imgAddPhoto;
    this.imgDelete = imgDelete;
    this.imgPhoto = imgPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPpMoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is returned detached from
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPpMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent and still return the layout's own root. Attaching is done separately below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_pp_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPpMoodBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.img_add_photo;
      WHImageView imgAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgAddPhoto == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_photo;
      WHImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a RelativeLayout.
      return new ItemLayoutPpMoodBinding((RelativeLayout) rootView, imgAddPhoto, imgDelete,
          imgPhoto);
    }
    // For example, if img_add_photo is found but img_delete is not, id still holds R.id.img_delete
    // here and img_photo is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
