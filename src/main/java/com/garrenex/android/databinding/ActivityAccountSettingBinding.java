/*
 * Binds the account settings layout to fields for its nine named child views, including a CheckBox
 * for the push switch and a ShapeTextView for logging out. Creation always flows through bind,
 * either directly or from one of the inflate overloads. bind checks each view in the order of its
 * field list and throws before any object exists if one is absent. A returned binding therefore
 * holds only non-null views.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class ActivityAccountSettingBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; getRoot returns this exact object, which is
   * the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeLinearLayout blackList;

  @NonNull
  public final ShapeLinearLayout llAccountUnRegister;

  @NonNull
  public final ShapeLinearLayout llCacheOption;

  @NonNull
  public final ShapeLinearLayout llMessageNotification;

  @NonNull
  public final ShapeLinearLayout llMessagePush;

  @NonNull
  public final ShapeLinearLayout llSwitchAccount;

  @NonNull
  public final ShapeTextView loginOut;

  @NonNull
  public final CheckBox messagePushSwitchCheck;

  @NonNull
  public final TextView mobileNumber;

  /**
   * Arguments are positional and follow the same order as the fields and the lookups in bind;
   * adding a view means keeping all three in step.
   */
  private ActivityAccountSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeLinearLayout blackList, @NonNull ShapeLinearLayout llAccountUnRegister,
      @NonNull ShapeLinearLayout llCacheOption, @NonNull ShapeLinearLayout llMessageNotification,
      @NonNull ShapeLinearLayout llMessagePush, @NonNull ShapeLinearLayout llSwitchAccount,
      @NonNull ShapeTextView loginOut, @NonNull CheckBox messagePushSwitchCheck,
      @NonNull TextView mobileNumber) {
    this.rootView = rootView;
    this.blackList = blackList;
    this.llAccountUnRegister = llAccountUnRegister;
    this.llCacheOption = llCacheOption;
    this.llMessageNotification = llMessageNotification;
    this.llMessagePush = llMessagePush;
    this.llSwitchAccount = llSwitchAccount;
    this.loginOut = loginOut;
    this.messagePushSwitchCheck = messagePushSwitchCheck;
    this.mobileNumber = mobileNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in this call; a supplied parent only shapes the root's
    // layout params here.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    // Attaching through addView after inflation needs a non-null parent; with a null parent and
    // true, the call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first absent view. If llCacheOption is missing, the later checks for
    // loginOut or mobileNumber never run, so the error can hide other absent views.
    missingId: {
      id = R.id.blackList;
      ShapeLinearLayout blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.llAccountUnRegister;
      ShapeLinearLayout llAccountUnRegister = ViewBindings.findChildViewById(rootView, id);
      if (llAccountUnRegister == null) {
        break missingId;
      }

      id = R.id.llCacheOption;
      ShapeLinearLayout llCacheOption = ViewBindings.findChildViewById(rootView, id);
      if (llCacheOption == null) {
        break missingId;
      }

      id = R.id.llMessageNotification;
      ShapeLinearLayout llMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (llMessageNotification == null) {
        break missingId;
      }

      id = R.id.llMessagePush;
      ShapeLinearLayout llMessagePush = ViewBindings.findChildViewById(rootView, id);
      if (llMessagePush == null) {
        break missingId;
      }

      id = R.id.llSwitchAccount;
      ShapeLinearLayout llSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchAccount == null) {
        break missingId;
      }

      id = R.id.loginOut;
      ShapeTextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.messagePushSwitchCheck;
      CheckBox messagePushSwitchCheck = ViewBindings.findChildViewById(rootView, id);
      if (messagePushSwitchCheck == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout; otherwise this cast throws
      // ClassCastException.
      return new ActivityAccountSettingBinding((RelativeLayout) rootView, blackList,
          llAccountUnRegister, llCacheOption, llMessageNotification, llMessagePush, llSwitchAccount,
          loginOut, messagePushSwitchCheck, mobileNumber);
    }
    // The id left in the variable is the one whose lookup returned null, so its resource name
    // identifies exactly which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a plain NullPointerException whose message carries the resource
    // name, not a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
