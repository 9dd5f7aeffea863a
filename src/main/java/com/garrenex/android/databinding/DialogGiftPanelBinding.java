/*
 * Binds the dialog_gift_panel layout to seventeen typed child references plus its LinearLayout
 * root. The children include a ViewPager2 with an IndicatorView, a RecyclerView, TextViews,
 * shape-styled views and LinearLayout or FrameLayout containers. inflate builds the tree and
 * passes the root to bind, and bind can also be called on a view inflated elsewhere. bind resolves
 * every required ID in a fixed sequence, constructing the binding only when all succeed and
 * otherwise throwing a NullPointerException that names the first missing ID. Every field is final
 * and set once.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class DialogGiftPanelBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as LinearLayout. It is distinct from llGiftPacketRoot, which bind
   * finds among the descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeView bgViewBase;

  @NonNull
  public final FrameLayout flCenter;

  /**
   * Declared as LinearLayout despite the fl prefix, and the assignment in bind enforces that type:
   * if this ID is a FrameLayout in the layout, bind throws ClassCastException.
   */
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

  /**
   * None of these views is configured here: the ViewPager2 gets no adapter and the IndicatorView
   * is not linked to it, so that wiring is left to code using the binding.
   */
  @NonNull
  public final ViewPager2 pagerGiftList;

  @NonNull
  public final ShapeRelativeLayout rlSelectCount;

  /**
   * Its type is RecyclerView, whatever the tab prefix in its name suggests.
   */
  @NonNull
  public final RecyclerView tabGiftCategory;

  @NonNull
  public final TextView textCoin;

  @NonNull
  public final TextView textGiftCount;

  @NonNull
  public final TextView textPacketTitle;

  @NonNull
  public final TextView textRecharge;

  @NonNull
  public final ShapeTextView textSendGift;

  @NonNull
  public final View viewSpace;

  /**
   * Private so that the only path to an instance is bind, which has null-checked every argument.
   */
  private DialogGiftPanelBinding(@NonNull LinearLayout rootView, @NonNull ShapeView bgViewBase,
      @NonNull FrameLayout flCenter, @NonNull LinearLayout flGiftHeadContainer,
      @NonNull AppCompatImageView imageArrow, @NonNull IndicatorView indicatorPagerGift,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llGiftPacketRoot,
      @NonNull LinearLayout llTop, @NonNull ViewPager2 pagerGiftList,
      @NonNull ShapeRelativeLayout rlSelectCount, @NonNull RecyclerView tabGiftCategory,
      @NonNull TextView textCoin, @NonNull TextView textGiftCount, @NonNull TextView textPacketTitle,
      @NonNull TextView textRecharge, @NonNull ShapeTextView textSendGift,
      @NonNull View viewSpace) {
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
    this.tabGiftCategory = tabGiftCategory;
    this.textCoin = textCoin;
    this.textGiftCount = textGiftCount;
    this.textPacketTitle = textPacketTitle;
    this.textRecharge = textRecharge;
    this.textSendGift = textSendGift;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-provided layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than parent. When
    // attachToParent is true, the root is then added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bgViewBase;
      // Checks proceed top to bottom. If both flCenter and textCoin are absent, id still equals
      // R.id.flCenter when the break fires, and textCoin is never looked up.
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
      ViewPager2 pagerGiftList = ViewBindings.findChildViewById(rootView, id);
      if (pagerGiftList == null) {
        break missingId;
      }

      id = R.id.rlSelectCount;
      ShapeRelativeLayout rlSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCount == null) {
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
      TextView textRecharge = ViewBindings.findChildViewById(rootView, id);
      if (textRecharge == null) {
        break missingId;
      }

      id = R.id.textSendGift;
      ShapeTextView textSendGift = ViewBindings.findChildViewById(rootView, id);
      if (textSendGift == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; otherwise it throws
      // ClassCastException, even though every child was found.
      return new DialogGiftPanelBinding((LinearLayout) rootView, bgViewBase, flCenter,
          flGiftHeadContainer, imageArrow, indicatorPagerGift, llBottom, llGiftPacketRoot, llTop,
          pagerGiftList, rlSelectCount, tabGiftCategory, textCoin, textGiftCount, textPacketTitle,
          textRecharge, textSendGift, viewSpace);
    }
    // id holds the last ID assigned before the break, which is the missing one; its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
