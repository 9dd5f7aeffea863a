/*
 * Binds the dialog_gift_packet_pp layout to eighteen typed child references plus its LinearLayout
 * root. The children include a ViewPager2 with an IndicatorView, a RecyclerView, several
 * TextViews, shape-styled views and layout containers. Instances come from inflate, which inflates
 * the layout and forwards the root to bind, or from bind on an existing view. bind checks each
 * required ID in a fixed order and constructs the binding only when all are found; the first
 * missing one produces a NullPointerException carrying that ID's resource name. All fields are
 * final, so the references stay fixed after binding.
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

public final class DialogGiftPacketPpBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. llGiftPacketRoot is a separate child found by its own ID
   * among the descendants, not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class sets no adapter, listener or other state on any bound view; configuring them is
   * left to code using the binding.
   */
  @NonNull
  public final ImageView bgImageMask;

  @NonNull
  public final ShapeView bgViewBase;

  @NonNull
  public final FrameLayout flCenter;

  @NonNull
  public final FrameLayout flGiftHeadContainer;

  @NonNull
  public final AppCompatImageView imageArrow;

  /**
   * Held only as a reference; nothing in this class connects it to pagerGiftList.
   */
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

  /**
   * A RecyclerView despite its tab prefix; code expecting a tab widget type will not compile
   * against this field.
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

  /**
   * Typed as plain View, so only its presence is checked and any concrete view type is accepted.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Private, so callers cannot build a binding with null views; only bind calls this, after
   * checking each one.
   */
  private DialogGiftPacketPpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgImageMask, @NonNull ShapeView bgViewBase,
      @NonNull FrameLayout flCenter, @NonNull FrameLayout flGiftHeadContainer,
      @NonNull AppCompatImageView imageArrow, @NonNull IndicatorView indicatorPagerGift,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llGiftPacketRoot,
      @NonNull LinearLayout llTop, @NonNull ViewPager2 pagerGiftList,
      @NonNull ShapeRelativeLayout rlSelectCount, @NonNull RecyclerView tabGiftCategory,
      @NonNull TextView textCoin, @NonNull TextView textGiftCount, @NonNull TextView textPacketTitle,
      @NonNull TextView textRecharge, @NonNull ShapeTextView textSendGift,
      @NonNull View viewSpace) {
    this.rootView = rootView;
    this.bgImageMask = bgImageMask;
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
  public static DialogGiftPacketPpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftPacketPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent while
    // still returning the inflated root itself. Attaching through addView afterwards keeps bind
    // working on that root. A true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.dialog_gift_packet_pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftPacketPpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bgImageMask;
      // Lookups run in the order below, so when several views are absent the error reports the
      // earliest in this sequence, for example bgImageMask before viewSpace.
      ImageView bgImageMask = ViewBindings.findChildViewById(rootView, id);
      if (bgImageMask == null) {
        break missingId;
      }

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
      FrameLayout flGiftHeadContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Construction happens only here, after all eighteen lookups have succeeded; a root that is
      // not a LinearLayout fails this cast with ClassCastException.
      return new DialogGiftPacketPpBinding((LinearLayout) rootView, bgImageMask, bgViewBase,
          flCenter, flGiftHeadContainer, imageArrow, indicatorPagerGift, llBottom,
          llGiftPacketRoot, llTop, pagerGiftList, rlSelectCount, tabGiftCategory, textCoin,
          textGiftCount, textPacketTitle, textRecharge, textSendGift, viewSpace);
    }
    // Reached only by break, when id holds the ID of the failed lookup; getResourceName turns it
    // into the package-qualified name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
