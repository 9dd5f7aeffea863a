/*
 * Binds the gift_wall_item_detail_dialog layout: a RelativeLayout root with six required children,
 * including a RoundImageView and a LinearLayout, held in final fields. inflate produces the root
 * view, and bind resolves each child by id in declaration order. Callers therefore get either a
 * complete holder or a NullPointerException naming the first missing id. Each inflate call builds
 * a fresh view tree and a new holder; nothing is shared between instances.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class GiftWallItemDetailDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView comeFrom;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final RoundImageView giftPic;

  @NonNull
  public final TextView giftValue;

  @NonNull
  public final LinearLayout valueInfo;

  private GiftWallItemDetailDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView comeFrom, @NonNull TextView giftName,
      @NonNull RoundImageView giftPic, @NonNull TextView giftValue,
      @NonNull LinearLayout valueInfo) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.comeFrom = comeFrom;
    this.giftName = giftName;
    this.giftPic = giftPic;
    this.giftValue = giftValue;
    this.valueInfo = valueInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build layout params from, and the
   * root is left unattached. The caller places getRoot() wherever it is needed.
   */
  @NonNull
  public static GiftWallItemDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftWallItemDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_wall_item_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWallItemDetailDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.comeFrom;
      TextView comeFrom = ViewBindings.findChildViewById(rootView, id);
      if (comeFrom == null) {
        break missingId;
      }

      // Example: if closeBtn and comeFrom are found but giftName is not, id is R.id.giftName at
      // the break. The message names giftName even if giftPic and later views are also absent.
      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftPic;
      RoundImageView giftPic = ViewBindings.findChildViewById(rootView, id);
      if (giftPic == null) {
        break missingId;
      }

      id = R.id.giftValue;
      TextView giftValue = ViewBindings.findChildViewById(rootView, id);
      if (giftValue == null) {
        break missingId;
      }

      id = R.id.valueInfo;
      LinearLayout valueInfo = ViewBindings.findChildViewById(rootView, id);
      if (valueInfo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children are found. A root of
      // another type fails with a ClassCastException, not the missing-view message.
      return new GiftWallItemDetailDialogBinding((RelativeLayout) rootView, closeBtn, comeFrom,
          giftName, giftPic, giftValue, valueInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
