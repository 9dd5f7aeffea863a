/*
 * Binds the item_user_report_photo_pp layout: an add button, a delete button and a photo, all
 * inside a FixedAspectRatioFrameLayout root. inflate builds the tree and delegates to bind. bind
 * checks the three ids in a fixed order and stops at the first missing one. Callers get the root
 * as its concrete layout type, so they can reach its own methods without casting.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.FixedAspectRatioFrameLayout;
import com.garrenex.android.view.widget.RoundImageView;

public final class ItemUserReportPhotoPpBinding implements ViewBinding {
  @NonNull
  private final FixedAspectRatioFrameLayout rootView;

  @NonNull
  public final ImageView imgAddPhoto;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final RoundImageView imgPhoto;

  private ItemUserReportPhotoPpBinding(@NonNull FixedAspectRatioFrameLayout rootView,
      @NonNull ImageView imgAddPhoto, @NonNull ImageView imgDelete,
      @NonNull RoundImageView imgPhoto) {
    this.rootView = rootView;
    this.imgAddPhoto = imgAddPhoto;
    this.imgDelete = imgDelete;
    this.imgPhoto = imgPhoto;
  }

  /**
   * The return type is narrowed from View to the concrete root class, which ViewBinding's contract
   * allows.
   */
  @Override
  @NonNull
  public FixedAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserReportPhotoPpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserReportPhotoPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent while the root stays detached; if attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_user_report_photo_pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserReportPhotoPpBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.img_add_photo;
      ImageView imgAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgAddPhoto == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_photo;
      // The generic lookup casts at this assignment, so a view with id img_photo that is not a
      // RoundImageView throws ClassCastException, which the label block does not catch.
      RoundImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a FixedAspectRatioFrameLayout.
      return new ItemUserReportPhotoPpBinding((FixedAspectRatioFrameLayout) rootView, imgAddPhoto,
          imgDelete, imgPhoto);
    }
    // If img_add_photo and img_delete exist but img_photo does not, id holds R.id.img_photo and
    // the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
