/*
 * Binds the sign_in_item layout: inflate builds the tree and passes its root to bind, which
 * resolves coinImg, dayIndex, mask, tips and value by id and wraps them with the root. The root
 * itself serves as both rootView and itemLayout, so those two fields always hold the same
 * ShapeRelativeLayout object. bind throws on the first missing id rather than returning a partial
 * binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.garrenex.android.R;

public final class SignInItemBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView coinImg;

  @NonNull
  public final TextView dayIndex;

  /**
   * Same object as rootView. It is taken from the root rather than looked up, since a child-id
   * search does not examine the root itself.
   */
  @NonNull
  public final ShapeRelativeLayout itemLayout;

  @NonNull
  public final ShapeImageView mask;

  @NonNull
  public final ImageView tips;

  @NonNull
  public final TextView value;

  private SignInItemBinding(@NonNull ShapeRelativeLayout rootView, @NonNull ImageView coinImg,
      @NonNull TextView dayIndex, @NonNull ShapeRelativeLayout itemLayout,
      @NonNull ShapeImageView mask, @NonNull ImageView tips, @NonNull TextView value) {
    this.rootView = rootView;
    this.coinImg = coinImg;
    this.dayIndex = dayIndex;
    this.itemLayout = itemLayout;
    this.mask = mask;
    this.tips = tips;
    this.value = value;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams here. The view is added below when attachToParent is true,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.sign_in_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coinImg;
      ImageView coinImg = ViewBindings.findChildViewById(rootView, id);
      if (coinImg == null) {
        break missingId;
      }

      id = R.id.dayIndex;
      TextView dayIndex = ViewBindings.findChildViewById(rootView, id);
      if (dayIndex == null) {
        break missingId;
      }

      // Cast here, between lookups: a ViewGroup root of another class passes the coinImg and
      // dayIndex checks and then fails with ClassCastException before mask is checked.
      ShapeRelativeLayout itemLayout = (ShapeRelativeLayout) rootView;

      id = R.id.mask;
      ShapeImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tips;
      ImageView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new SignInItemBinding((ShapeRelativeLayout) rootView, coinImg, dayIndex, itemLayout,
          mask, tips, value);
    }
    // id still holds the failed lookup, for example R.id.tips if only tips is absent, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
