/*
 * Binds a share bar under a ConstraintLayout: a poster image, close and save buttons, two share
 * targets and the row that holds them. inflate always ends in bind, which resolves six child views
 * by id and throws naming the first missing one. The root is exposed twice, through getRoot and as
 * shareBarRoot, and both point at the same object.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class ViewShareBase64BarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView imageSave;

  @NonNull
  public final ImageView imageWx;

  @NonNull
  public final ImageView imageWxFriendCircle;

  /**
   * Same object as rootView; it is assigned from the root cast in bind, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout shareBarRoot;

  @NonNull
  public final LinearLayout shareLayout;

  private ViewShareBase64BarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageClose, @NonNull ImageView imagePoster, @NonNull ImageView imageSave,
      @NonNull ImageView imageWx, @NonNull ImageView imageWxFriendCircle,
      @NonNull ConstraintLayout shareBarRoot, @NonNull LinearLayout shareLayout) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imagePoster = imagePoster;
    this.imageSave = imageSave;
    this.imageWx = imageWx;
    this.imageWxFriendCircle = imageWxFriendCircle;
    this.shareBarRoot = shareBarRoot;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBase64BarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBase64BarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional attach below requires a non-null parent.
    View root = inflater.inflate(R.layout.view_share_base64_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBase64BarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The five image lookups come first. If imageSave is absent, the block exits with id set to
    // R.id.imageSave after imageClose and imagePoster were found.
    missingId: {
      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.imageSave;
      ImageView imageSave = ViewBindings.findChildViewById(rootView, id);
      if (imageSave == null) {
        break missingId;
      }

      id = R.id.imageWx;
      ImageView imageWx = ViewBindings.findChildViewById(rootView, id);
      if (imageWx == null) {
        break missingId;
      }

      id = R.id.imageWxFriendCircle;
      ImageView imageWxFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageWxFriendCircle == null) {
        break missingId;
      }

      // No lookup happens here, so id still names imageWxFriendCircle. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before shareLayout is checked.
      ConstraintLayout shareBarRoot = (ConstraintLayout) rootView;

      // shareLayout must exist below the root; if it is missing, it is reported by name like the
      // image views.
      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public shareBarRoot
      // field.
      return new ViewShareBase64BarBinding((ConstraintLayout) rootView, imageClose, imagePoster,
          imageSave, imageWx, imageWxFriendCircle, shareBarRoot, shareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
