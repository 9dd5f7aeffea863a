/*
 * Inflates and binds the gift streak layout, whose root is a LinearLayout holding an avatar, a
 * gift image, a count widget and a gift name. Both inflate overloads lead into bind, which
 * resolves the four children by id in declaration order and throws on the first absent one. The
 * one-argument inflate creates a detached tree, and the three-argument form can add that tree to a
 * parent afterwards.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.PPGiftStreakNumView;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutGiftStreakPpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView imageAvatar;

  @NonNull
  public final ImageView imageGift;

  @NonNull
  public final PPGiftStreakNumView textCount;

  @NonNull
  public final TextView textGiftName;

  private LayoutGiftStreakPpBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imageAvatar, @NonNull ImageView imageGift,
      @NonNull PPGiftStreakNumView textCount, @NonNull TextView textGiftName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageGift = imageGift;
    this.textCount = textCount;
    this.textGiftName = textGiftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftStreakPpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftStreakPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters while leaving
    // attachment to the flag below; if attachToParent is true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_gift_streak_pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftStreakPpBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.image_avatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_gift;
      ImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.text_count;
      PPGiftStreakNumView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_gift_name;
      TextView textGiftName = ViewBindings.findChildViewById(rootView, id);
      if (textGiftName == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a root that holds all four ids
      // but is not a LinearLayout fails with ClassCastException, while a missing id is reported
      // first.
      return new LayoutGiftStreakPpBinding((LinearLayout) rootView, imageAvatar, imageGift,
          textCount, textGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
