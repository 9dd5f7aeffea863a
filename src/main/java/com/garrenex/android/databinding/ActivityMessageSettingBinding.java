/*
 * Binds the views of the message-setting layout to typed fields so callers can reach them without
 * repeated ID lookups. Callers either use an inflate overload, which inflates the layout and hands
 * the result to bind, or pass an already inflated root straight to bind. bind looks up every
 * required child in a fixed order and builds the binding only when all ten are present. The first
 * absent view stops the lookup and raises an exception naming its resource. getRoot then returns
 * the root as a NestedScrollView.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class ActivityMessageSettingBinding implements ViewBinding {
  /**
   * The view given to bind, cast to NestedScrollView; getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageMessageVibrateSwitch;

  @NonNull
  public final ShapeLinearLayout llAlertWindow;

  @NonNull
  public final ShapeLinearLayout llBackgroundPermission;

  @NonNull
  public final ShapeLinearLayout llBatteryOption;

  @NonNull
  public final ShapeLinearLayout llMessageNotification;

  @NonNull
  public final ShapeLinearLayout llMessageVibrate;

  @NonNull
  public final TextView textAlertWindow;

  @NonNull
  public final TextView textBackgroundPermission;

  @NonNull
  public final TextView textBatteryOption;

  @NonNull
  public final TextView textMessageNotificationStatus;

  /**
   * Private, so only bind creates instances, and it calls this only after every lookup returned
   * non-null.
   */
  private ActivityMessageSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageMessageVibrateSwitch, @NonNull ShapeLinearLayout llAlertWindow,
      @NonNull ShapeLinearLayout llBackgroundPermission,
      @NonNull ShapeLinearLayout llBatteryOption,
      @NonNull ShapeLinearLayout llMessageNotification,
      @NonNull ShapeLinearLayout llMessageVibrate, @NonNull TextView textAlertWindow,
      @NonNull TextView textBackgroundPermission, @NonNull TextView textBatteryOption,
      @NonNull TextView textMessageNotificationStatus) {
    this.rootView = rootView;
    this.imageMessageVibrateSwitch = imageMessageVibrateSwitch;
    this.llAlertWindow = llAlertWindow;
    this.llBackgroundPermission = llBackgroundPermission;
    this.llBatteryOption = llBatteryOption;
    this.llMessageNotification = llMessageNotification;
    this.llMessageVibrate = llMessageVibrate;
    this.textAlertWindow = textAlertWindow;
    this.textBackgroundPermission = textBackgroundPermission;
    this.textBatteryOption = textBatteryOption;
    this.textMessageNotificationStatus = textMessageNotificationStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params apply and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false and adds the view by hand, so the method returns the
    // inflated layout rather than the parent. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still identifies which view was missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips construction, landing on the
    // exception code below.
    missingId: {
      id = R.id.imageMessageVibrateSwitch;
      // Searches the root's descendants for the ID; the result is typed by the variable it is
      // assigned to.
      ImageView imageMessageVibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageMessageVibrateSwitch == null) {
        break missingId;
      }

      id = R.id.llAlertWindow;
      ShapeLinearLayout llAlertWindow = ViewBindings.findChildViewById(rootView, id);
      if (llAlertWindow == null) {
        break missingId;
      }

      id = R.id.llBackgroundPermission;
      ShapeLinearLayout llBackgroundPermission = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundPermission == null) {
        break missingId;
      }

      id = R.id.llBatteryOption;
      ShapeLinearLayout llBatteryOption = ViewBindings.findChildViewById(rootView, id);
      if (llBatteryOption == null) {
        break missingId;
      }

      id = R.id.llMessageNotification;
      ShapeLinearLayout llMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (llMessageNotification == null) {
        break missingId;
      }

      id = R.id.llMessageVibrate;
      ShapeLinearLayout llMessageVibrate = ViewBindings.findChildViewById(rootView, id);
      if (llMessageVibrate == null) {
        break missingId;
      }

      id = R.id.textAlertWindow;
      TextView textAlertWindow = ViewBindings.findChildViewById(rootView, id);
      if (textAlertWindow == null) {
        break missingId;
      }

      id = R.id.textBackgroundPermission;
      TextView textBackgroundPermission = ViewBindings.findChildViewById(rootView, id);
      if (textBackgroundPermission == null) {
        break missingId;
      }

      id = R.id.textBatteryOption;
      TextView textBatteryOption = ViewBindings.findChildViewById(rootView, id);
      if (textBatteryOption == null) {
        break missingId;
      }

      id = R.id.textMessageNotificationStatus;
      TextView textMessageNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (textMessageNotificationStatus == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new ActivityMessageSettingBinding((NestedScrollView) rootView,
          imageMessageVibrateSwitch, llAlertWindow, llBackgroundPermission, llBatteryOption,
          llMessageNotification, llMessageVibrate, textAlertWindow, textBackgroundPermission,
          textBatteryOption, textMessageNotificationStatus);
    }
    // Reached only through a break. For example, if llBatteryOption is absent, id still equals
    // R.id.llBatteryOption, so the message names that resource. Views found before it are
    // discarded, and later ones are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
