/*
 * Gives typed access to the buy_vip_float_tips layout: a RelativeLayout root holding the close and
 * goBuyVip images. inflate builds the view tree and passes it to bind, which resolves each child
 * by id in a fixed order and throws, naming the first one it cannot find.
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

public final class BuyVipFloatTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView goBuyVip;

  /**
   * Refers to the same RelativeLayout object as the root returned by getRoot, because bind passes
   * rootView for both.
   */
  @NonNull
  public final RelativeLayout vipLayout;

  private BuyVipFloatTipsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView goBuyVip, @NonNull RelativeLayout vipLayout) {
    this.rootView = rootView;
    this.close = close;
    this.goBuyVip = goBuyVip;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyVipFloatTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyVipFloatTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buy_vip_float_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyVipFloatTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in field order, so if both images are missing the exception names close.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.goBuyVip;
      ImageView goBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (goBuyVip == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, never rootView itself, so a root carrying
      // this id is taken directly rather than looked up; no null check is needed because rootView
      // is already non-null.
      RelativeLayout vipLayout = (RelativeLayout) rootView;

      return new BuyVipFloatTipsBinding((RelativeLayout) rootView, close, goBuyVip, vipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
