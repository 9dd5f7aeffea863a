/*
 * Binds layout_gift_pager_pp_item, a LinearLayout holding eight PPGiftItemView children with ids
 * gift_item_11 to gift_item_14 and gift_item_21 to gift_item_24. inflate builds the tree and hands
 * it to bind. bind resolves the eight views one by one and either returns a holder with all of
 * them or throws on the first missing id. The views are exposed as eight separate fields rather
 * than an array, so code that walks them must list each field by hand.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.im.gift.PPGiftItemView;

public final class LayoutGiftPagerPpItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * The two-digit suffix is copied from the view id; ids 11 through 14 and 21 through 24 are
   * bound, with nothing in between.
   */
  @androidx.annotation.NonNull
  public final PPGiftItemView giftItem11;

  @androidx.annotation.NonNull
  public final PPGiftItemView giftItem12;

  @androidx.annotation.NonNull
  public final PPGiftItemView giftItem13;

  @androidx.annotation.NonNull
  public final PPGiftItemView giftItem14;

  @androidx.annotation.NonNull
  public final PPGiftItemView giftItem21;

  @androidx.annotation.NonNull
  public final PPGiftItemView giftItem22;

  @androidx.annotation.NonNull
  public final PPGiftItemView giftItem23;

  @androidx.annotation.NonNull
  public final PPGiftItemView giftItem24;

  private LayoutGiftPagerPpItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull PPGiftItemView giftItem11,
      @androidx.annotation.NonNull PPGiftItemView giftItem12,
      @androidx.annotation.NonNull PPGiftItemView giftItem13,
      @androidx.annotation.NonNull PPGiftItemView giftItem14,
      @androidx.annotation.NonNull PPGiftItemView giftItem21,
      @androidx.annotation.NonNull PPGiftItemView giftItem22,
      @androidx.annotation.NonNull PPGiftItemView giftItem23,
      @androidx.annotation.NonNull PPGiftItemView giftItem24) {
    this.rootView = rootView;
    this.giftItem11 = giftItem11;
    this.giftItem12 = giftItem12;
    this.giftItem13 = giftItem13;
    this.giftItem14 = giftItem14;
    this.giftItem21 = giftItem21;
    this.giftItem22 = giftItem22;
    this.giftItem23 = giftItem23;
    this.giftItem24 = giftItem24;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutGiftPagerPpItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater
  ) {
    // Delegates with no parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutGiftPagerPpItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching, when requested, is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gift_pager_pp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutGiftPagerPpItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eight sequential lookups. For example, if only gift_item_21 is missing, the first four
    // resolve, the break happens at gift_item_21 with id holding it, and gift_item_22 to
    // gift_item_24 are never searched.
    missingId: {
      id = R.id.gift_item_11;
      PPGiftItemView giftItem11 = ViewBindings.findChildViewById(rootView, id);
      if (giftItem11 == null) {
        break missingId;
      }

      id = R.id.gift_item_12;
      PPGiftItemView giftItem12 = ViewBindings.findChildViewById(rootView, id);
      if (giftItem12 == null) {
        break missingId;
      }

      id = R.id.gift_item_13;
      PPGiftItemView giftItem13 = ViewBindings.findChildViewById(rootView, id);
      if (giftItem13 == null) {
        break missingId;
      }

      id = R.id.gift_item_14;
      PPGiftItemView giftItem14 = ViewBindings.findChildViewById(rootView, id);
      if (giftItem14 == null) {
        break missingId;
      }

      id = R.id.gift_item_21;
      PPGiftItemView giftItem21 = ViewBindings.findChildViewById(rootView, id);
      if (giftItem21 == null) {
        break missingId;
      }

      id = R.id.gift_item_22;
      PPGiftItemView giftItem22 = ViewBindings.findChildViewById(rootView, id);
      if (giftItem22 == null) {
        break missingId;
      }

      id = R.id.gift_item_23;
      PPGiftItemView giftItem23 = ViewBindings.findChildViewById(rootView, id);
      if (giftItem23 == null) {
        break missingId;
      }

      id = R.id.gift_item_24;
      PPGiftItemView giftItem24 = ViewBindings.findChildViewById(rootView, id);
      if (giftItem24 == null) {
        break missingId;
      }

      // Reached only when all eight were found; the root must be a LinearLayout for the cast to
      // succeed.
      return new LayoutGiftPagerPpItemBinding((LinearLayout) rootView, giftItem11, giftItem12,
          giftItem13, giftItem14, giftItem21, giftItem22, giftItem23, giftItem24);
    }
    // Turns the recorded id into its resource name, so the exception identifies which
    // PPGiftItemView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
