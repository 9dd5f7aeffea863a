/*
 * Collects the twenty-one required views of the gift_panel_dialog layout under a LinearLayout
 * root, so dialog code can reach each as a final field. The views include containers, a ViewPager2
 * with an IndicatorView, a RecyclerView, several text and shaped text views, and a plain View.
 * Creation runs inflate, then bind, which looks up each child by id in field order and returns a
 * holder only when all are present. The private constructor assigns every field once, so the
 * holder carries no mutable state.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrenex.android.R;
import com.zhpan.indicator.IndicatorView;

public final class GiftPanelDialogBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it typed as LinearLayout; it is the same view
   * object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeView bgViewBase;

  @NonNull
  public final FrameLayout flCenter;

  @NonNull
  public final LinearLayout flGiftHeadContainer;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final IndicatorView indicatorPagerGift;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llGiftPacketRoot;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ViewPager2 pagerGiftList;

  @NonNull
  public final ShapeRelativeLayout rlSelectCount;

  @NonNull
  public final TextView scallionsCoin;

  @NonNull
  public final RecyclerView tabGiftCategory;

  @NonNull
  public final TextView textCoin;

  @NonNull
  public final TextView textGiftCount;

  @NonNull
  public final TextView textPacketTitle;

  @NonNull
  public final ShapeTextView textRecharge;

  @NonNull
  public final ShapeTextView textSendGift;

  @NonNull
  public final ShapeTextView textSendGiftOnly;

  @NonNull
  public final ImageView trueLoveTips;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final ImageView wenhao;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * parameter order must match the call in bind exactly: adjacent parameters share types such as
   * LinearLayout or ShapeTextView, so a swap would still compile.
   */
  private GiftPanelDialogBinding(@NonNull LinearLayout rootView, @NonNull ShapeView bgViewBase,
      @NonNull FrameLayout flCenter, @NonNull LinearLayout flGiftHeadContainer,
      @NonNull AppCompatImageView imageArrow, @NonNull IndicatorView indicatorPagerGift,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llGiftPacketRoot,
      @NonNull LinearLayout llTop, @NonNull ViewPager2 pagerGiftList,
      @NonNull ShapeRelativeLayout rlSelectCount, @NonNull TextView scallionsCoin,
      @NonNull RecyclerView tabGiftCategory, @NonNull TextView textCoin,
      @NonNull TextView textGiftCount, @NonNull TextView textPacketTitle,
      @NonNull ShapeTextView textRecharge, @NonNull ShapeTextView textSendGift,
      @NonNull ShapeTextView textSendGiftOnly, @NonNull ImageView trueLoveTips,
      @NonNull View viewSpace, @NonNull ImageView wenhao) {
    this.rootView = rootView;
    this.bgViewBase = bgViewBase;
    this.flCenter = flCenter;
    this.flGiftHeadContainer = flGiftHeadContainer;
    this.imageArrow = imageArrow;
    this.indicatorPagerGift = indicatorPagerGift;
    this.llBottom = llBottom;
    this.llGiftPacketRoot = llGiftPacketRoot;
    this.llTop = llTop;
    this.pagerGiftList = pagerGiftList;
    this.rlSelectCount = rlSelectCount;
    this.scallionsCoin = scallionsCoin;
    this.tabGiftCategory = tabGiftCategory;
    this.textCoin = textCoin;
    this.textGiftCount = textGiftCount;
    this.textPacketTitle = textPacketTitle;
    this.textRecharge = textRecharge;
    this.textSendGift = textSendGift;
    this.textSendGiftOnly = textSendGiftOnly;
    this.trueLoveTips = trueLoveTips;
    this.viewSpace = viewSpace;
    this.wenhao = wenhao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand afterwards, so the returned binding always
   * wraps the inflated layout rather than the parent. A null parent with attachToParent true
   * throws at addView.
   */
  @NonNull
  public static GiftPanelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_panel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if bgViewBase is found but flCenter is not, the break leaves id equal to
      // R.id.flCenter. The message then reads "Missing required view with ID: " followed by that
      // id's resource name in package:id/flCenter form.
      id = R.id.bgViewBase;
      ShapeView bgViewBase = ViewBindings.findChildViewById(rootView, id);
      if (bgViewBase == null) {
        break missingId;
      }

      id = R.id.flCenter;
      FrameLayout flCenter = ViewBindings.findChildViewById(rootView, id);
      if (flCenter == null) {
        break missingId;
      }

      id = R.id.fl_gift_head_container;
      LinearLayout flGiftHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (flGiftHeadContainer == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.indicator_pager_gift;
      IndicatorView indicatorPagerGift = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPagerGift == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_gift_packet_root;
      LinearLayout llGiftPacketRoot = ViewBindings.findChildViewById(rootView, id);
      if (llGiftPacketRoot == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.pager_gift_list;
      // The assignment fixes the expected class. A view that has the right id but a different
      // class fails here with a ClassCastException instead of the missing-view message.
      ViewPager2 pagerGiftList = ViewBindings.findChildViewById(rootView, id);
      if (pagerGiftList == null) {
        break missingId;
      }

      id = R.id.rlSelectCount;
      ShapeRelativeLayout rlSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCount == null) {
        break missingId;
      }

      id = R.id.scallionsCoin;
      TextView scallionsCoin = ViewBindings.findChildViewById(rootView, id);
      if (scallionsCoin == null) {
        break missingId;
      }

      id = R.id.tab_gift_category;
      RecyclerView tabGiftCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabGiftCategory == null) {
        break missingId;
      }

      id = R.id.textCoin;
      TextView textCoin = ViewBindings.findChildViewById(rootView, id);
      if (textCoin == null) {
        break missingId;
      }

      id = R.id.textGiftCount;
      TextView textGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (textGiftCount == null) {
        break missingId;
      }

      id = R.id.textPacketTitle;
      TextView textPacketTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPacketTitle == null) {
        break missingId;
      }

      id = R.id.text_recharge;
      ShapeTextView textRecharge = ViewBindings.findChildViewById(rootView, id);
      if (textRecharge == null) {
        break missingId;
      }

      id = R.id.textSendGift;
      ShapeTextView textSendGift = ViewBindings.findChildViewById(rootView, id);
      if (textSendGift == null) {
        break missingId;
      }

      id = R.id.textSendGiftOnly;
      ShapeTextView textSendGiftOnly = ViewBindings.findChildViewById(rootView, id);
      if (textSendGiftOnly == null) {
        break missingId;
      }

      id = R.id.trueLoveTips;
      ImageView trueLoveTips = ViewBindings.findChildViewById(rootView, id);
      if (trueLoveTips == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.wenhao;
      ImageView wenhao = ViewBindings.findChildViewById(rootView, id);
      if (wenhao == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all twenty-one lookups succeed, so a
      // wrong root type is reported only once every child was found.
      return new GiftPanelDialogBinding((LinearLayout) rootView, bgViewBase, flCenter,
          flGiftHeadContainer, imageArrow, indicatorPagerGift, llBottom, llGiftPacketRoot, llTop,
          pagerGiftList, rlSelectCount, scallionsCoin, tabGiftCategory, textCoin, textGiftCount,
          textPacketTitle, textRecharge, textSendGift, textSendGiftOnly, trueLoveTips, viewSpace,
          wenhao);
    }
    // Reached only through a break, so id always holds the failing lookup. getResourceName turns
    // that int back into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
