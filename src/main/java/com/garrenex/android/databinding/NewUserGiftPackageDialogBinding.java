/*
 * Binds the new_user_gift_package_dialog layout, whose root is a RelativeLayout, to eleven typed
 * view fields. Either inflate overload creates the layout and passes its root to bind, and bind
 * can also be used on a view tree inflated elsewhere. bind resolves each id in a fixed order,
 * stops at the first one that is absent, and throws a NullPointerException carrying that id's
 * resource name. A half-built binding is therefore never returned. Callers then reach the views
 * through the public final fields and getRoot.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.CountDownTextView;

public final class NewUserGiftPackageDialogBinding implements ViewBinding {
  /**
   * Narrowed to RelativeLayout so that getRoot can return that type; bind casts its argument to
   * match.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox aliPay;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final CountDownTextView downTimer;

  @NonNull
  public final LinearLayout downTimerLayout;

  @NonNull
  public final ImageView giftPackageBg;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout rechargeBtn;

  @NonNull
  public final TextView saleCount;

  @NonNull
  public final TextView textBtn;

  @NonNull
  public final CheckBox weixinPay;

  private NewUserGiftPackageDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox aliPay, @NonNull LottieAnimationView animView,
      @NonNull ImageView closeBtn, @NonNull CountDownTextView downTimer,
      @NonNull LinearLayout downTimerLayout, @NonNull ImageView giftPackageBg,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout rechargeBtn,
      @NonNull TextView saleCount, @NonNull TextView textBtn, @NonNull CheckBox weixinPay) {
    this.rootView = rootView;
    this.aliPay = aliPay;
    this.animView = animView;
    this.closeBtn = closeBtn;
    this.downTimer = downTimer;
    this.downTimerLayout = downTimerLayout;
    this.giftPackageBg = giftPackageBg;
    this.mainLayout = mainLayout;
    this.rechargeBtn = rechargeBtn;
    this.saleCount = saleCount;
    this.textBtn = textBtn;
    this.weixinPay = weixinPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserGiftPackageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root comes
    // back without the layout parameters declared in the XML and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserGiftPackageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent only
    // supplies layout parameters, and addView below does the attaching, so root is the inflated
    // view and not the parent.
    View root = inflater.inflate(R.layout.new_user_gift_package_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserGiftPackageDialogBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block and is reported below.
    int id;
    // Each view found stays in a local variable until all are present; id always names the view
    // being looked up, which is the one the message below reports.
    missingId: {
      id = R.id.aliPay;
      CheckBox aliPay = ViewBindings.findChildViewById(rootView, id);
      if (aliPay == null) {
        break missingId;
      }

      id = R.id.animView;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.downTimer;
      CountDownTextView downTimer = ViewBindings.findChildViewById(rootView, id);
      if (downTimer == null) {
        break missingId;
      }

      id = R.id.downTimerLayout;
      LinearLayout downTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (downTimerLayout == null) {
        break missingId;
      }

      id = R.id.giftPackageBg;
      ImageView giftPackageBg = ViewBindings.findChildViewById(rootView, id);
      if (giftPackageBg == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rechargeBtn;
      LinearLayout rechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBtn == null) {
        break missingId;
      }

      id = R.id.saleCount;
      TextView saleCount = ViewBindings.findChildViewById(rootView, id);
      if (saleCount == null) {
        break missingId;
      }

      id = R.id.textBtn;
      TextView textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      id = R.id.weixinPay;
      CheckBox weixinPay = ViewBindings.findChildViewById(rootView, id);
      if (weixinPay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here, and
      // only after all eleven lookups have succeeded.
      return new NewUserGiftPackageDialogBinding((RelativeLayout) rootView, aliPay, animView,
          closeBtn, downTimer, downTimerLayout, giftPackageBg, mainLayout, rechargeBtn, saleCount,
          textBtn, weixinPay);
    }
    // Example: if aliPay through textBtn exist but weixinPay does not, id is still R.id.weixinPay
    // and the message is Missing required view with ID: followed by its name in the form
    // package:id/weixinPay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
