/*
 * Binds the views of the vip_user_login_tips_dialog layout to typed fields, so callers reach its
 * buttons, texts and containers without searching by id. Callers get an instance through inflate,
 * which builds the layout and hands its root to bind. bind looks up every child by id and either
 * returns a binding with every field filled or throws, so each public field is set once and is
 * never null.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.garrenex.android.R;

public final class VipUserLoginTipsDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires the root to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btnOk;

  @NonNull
  public final LinearLayout btnOkLayout;

  @NonNull
  public final ShapeButton cancelButVip;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView expireInfo;

  @NonNull
  public final LinearLayout expireLayout;

  @NonNull
  public final LinearLayout expireTipsLayout;

  @NonNull
  public final ShapeButton goBuyVip;

  @NonNull
  public final TextView nickName;

  private VipUserLoginTipsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeButton btnOk, @NonNull LinearLayout btnOkLayout,
      @NonNull ShapeButton cancelButVip, @NonNull TextView date, @NonNull TextView expireInfo,
      @NonNull LinearLayout expireLayout, @NonNull LinearLayout expireTipsLayout,
      @NonNull ShapeButton goBuyVip, @NonNull TextView nickName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnOkLayout = btnOkLayout;
    this.cancelButVip = cancelButVip;
    this.date = date;
    this.expireInfo = expireInfo;
    this.expireLayout = expireLayout;
    this.expireTipsLayout = expireTipsLayout;
    this.goBuyVip = goBuyVip;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipUserLoginTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipUserLoginTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_user_login_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipUserLoginTipsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, with id still holding
    // the failing id; lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnOk;
      ShapeButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnOkLayout;
      LinearLayout btnOkLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnOkLayout == null) {
        break missingId;
      }

      id = R.id.cancelButVip;
      ShapeButton cancelButVip = ViewBindings.findChildViewById(rootView, id);
      if (cancelButVip == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.expireInfo;
      TextView expireInfo = ViewBindings.findChildViewById(rootView, id);
      if (expireInfo == null) {
        break missingId;
      }

      id = R.id.expireLayout;
      LinearLayout expireLayout = ViewBindings.findChildViewById(rootView, id);
      if (expireLayout == null) {
        break missingId;
      }

      id = R.id.expireTipsLayout;
      LinearLayout expireTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (expireTipsLayout == null) {
        break missingId;
      }

      id = R.id.goBuyVip;
      ShapeButton goBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (goBuyVip == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new VipUserLoginTipsDialogBinding((RelativeLayout) rootView, btnOk, btnOkLayout,
          cancelButVip, date, expireInfo, expireLayout, expireTipsLayout, goBuyVip, nickName);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
