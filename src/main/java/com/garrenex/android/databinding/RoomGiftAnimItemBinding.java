/*
 * Binds the gift animation item layout: a ConstraintLayout root with a background ImageView,
 * RoundImageViews for the gift and an avatar, a LinearLayout around the amount, and TextViews for
 * count, amount, gift name and user name. inflate creates the view and calls bind, which looks up
 * nine children by id in field order and stops at the first one missing. The root itself is
 * exposed twice, as getRoot and as prlGiftAnimationItem.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class RoomGiftAnimItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final RoundImageView ivGiftImg;

  @NonNull
  public final TextView preTvGiftAmount;

  /**
   * Same object as the root; bind assigns it from rootView directly instead of searching for an
   * id.
   */
  @NonNull
  public final ConstraintLayout prlGiftAnimationItem;

  @NonNull
  public final RoundImageView rivGiftMyAvatar;

  @NonNull
  public final TextView tvGiftAmount;

  @NonNull
  public final LinearLayout tvGiftAmountLayout;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvUserName;

  private RoomGiftAnimItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull TextView giftCount, @NonNull RoundImageView ivGiftImg,
      @NonNull TextView preTvGiftAmount, @NonNull ConstraintLayout prlGiftAnimationItem,
      @NonNull RoundImageView rivGiftMyAvatar, @NonNull TextView tvGiftAmount,
      @NonNull LinearLayout tvGiftAmountLayout, @NonNull TextView tvGiftName,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bg = bg;
    this.giftCount = giftCount;
    this.ivGiftImg = ivGiftImg;
    this.preTvGiftAmount = preTvGiftAmount;
    this.prlGiftAnimationItem = prlGiftAnimationItem;
    this.rivGiftMyAvatar = rivGiftMyAvatar;
    this.tvGiftAmount = tvGiftAmount;
    this.tvGiftAmountLayout = tvGiftAmountLayout;
    this.tvGiftName = tvGiftName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftAnimItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftAnimItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_gift_anim_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftAnimItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, and the labeled block is left on the first null, so the
    // message names that view. For example, if bg, giftCount and iv_gift_img are found but
    // pre_tv_gift_amount is not, id is R.id.pre_tv_gift_amount at the break.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.giftCount;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.iv_gift_img;
      RoundImageView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImg == null) {
        break missingId;
      }

      id = R.id.pre_tv_gift_amount;
      TextView preTvGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (preTvGiftAmount == null) {
        break missingId;
      }

      // This step cannot break out of the block. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout prlGiftAnimationItem = (ConstraintLayout) rootView;

      id = R.id.riv_gift_my_avatar;
      RoundImageView rivGiftMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivGiftMyAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gift_amount;
      TextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmount == null) {
        break missingId;
      }

      id = R.id.tv_gift_amount_layout;
      // The lookup assigns the result to LinearLayout, so the layout must declare a LinearLayout
      // under this id or the assignment throws ClassCastException.
      LinearLayout tvGiftAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftAmountLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as prlGiftAnimationItem, so both fields hold the
      // same ConstraintLayout.
      return new RoomGiftAnimItemBinding((ConstraintLayout) rootView, bg, giftCount, ivGiftImg,
          preTvGiftAmount, prlGiftAnimationItem, rivGiftMyAvatar, tvGiftAmount, tvGiftAmountLayout,
          tvGiftName, tvUserName);
    }
    // getResourceName turns the failed id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
