/*
 * Binds the settings layout, rooted at a NestedScrollView, to twenty-one child views: sixteen
 * ShapeLinearLayouts, three TextViews and two plain Views. Both inflate overloads end in bind,
 * which looks each id up once in a fixed alphabetical order. The results go to the private
 * constructor, so every field refers into the same tree. The first id that cannot be found aborts
 * binding with a NullPointerException naming it, and no partial binding is ever returned.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class ActivitySettingsAppBinding implements ViewBinding {
  /**
   * Private root. getRoot returns it with the NestedScrollView type that the cast in bind
   * guarantees.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView authStatus;

  @NonNull
  public final ShapeLinearLayout layYoungth;

  @NonNull
  public final ShapeLinearLayout llAboutApp;

  @NonNull
  public final ShapeLinearLayout llAccountAndSectriy;

  @NonNull
  public final ShapeLinearLayout llBlackList;

  @NonNull
  public final ShapeLinearLayout llEffectSetting;

  @NonNull
  public final ShapeLinearLayout llMatchmakingSetting;

  /**
   * Declared as a View, so any view class with this id satisfies bind. The ShapeLinearLayout and
   * TextView fields instead throw ClassCastException during lookup if the view found has an
   * unrelated class.
   */
  @NonNull
  public final View llMatchmakingSettingLine;

  @NonNull
  public final ShapeLinearLayout llMessageSetting;

  @NonNull
  public final ShapeLinearLayout llPriceSetting;

  @NonNull
  public final ShapeLinearLayout llPrivacySetting;

  @NonNull
  public final ShapeLinearLayout llRingSetting;

  /**
   * Also a plain View. As with llMatchmakingSettingLine, bind checks only that the id is present.
   */
  @NonNull
  public final View llRingSettingLine;

  @NonNull
  public final ShapeLinearLayout llToCs;

  @NonNull
  public final ShapeLinearLayout llUserInfoProtectAgree;

  @NonNull
  public final ShapeLinearLayout llUserInfoShareAgree;

  @NonNull
  public final ShapeLinearLayout llUserInfoUseAgree;

  @NonNull
  public final ShapeLinearLayout llUserLogout;

  @NonNull
  public final ShapeLinearLayout realPersonAuth;

  @NonNull
  public final TextView textMatchmakingState;

  @NonNull
  public final TextView textRingState;

  /**
   * Argument order must match the call at the end of bind one for one. Sixteen parameters share
   * the type ShapeLinearLayout, so swapping two of them would still compile and quietly bind the
   * wrong rows to the wrong fields.
   */
  private ActivitySettingsAppBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView authStatus, @NonNull ShapeLinearLayout layYoungth,
      @NonNull ShapeLinearLayout llAboutApp, @NonNull ShapeLinearLayout llAccountAndSectriy,
      @NonNull ShapeLinearLayout llBlackList, @NonNull ShapeLinearLayout llEffectSetting,
      @NonNull ShapeLinearLayout llMatchmakingSetting,
      @NonNull View llMatchmakingSettingLine, @NonNull ShapeLinearLayout llMessageSetting,
      @NonNull ShapeLinearLayout llPriceSetting, @NonNull ShapeLinearLayout llPrivacySetting,
      @NonNull ShapeLinearLayout llRingSetting, @NonNull View llRingSettingLine,
      @NonNull ShapeLinearLayout llToCs, @NonNull ShapeLinearLayout llUserInfoProtectAgree,
      @NonNull ShapeLinearLayout llUserInfoShareAgree,
      @NonNull ShapeLinearLayout llUserInfoUseAgree, @NonNull ShapeLinearLayout llUserLogout,
      @NonNull ShapeLinearLayout realPersonAuth, @NonNull TextView textMatchmakingState,
      @NonNull TextView textRingState) {
    // Each assignment pairs a field with the parameter of the same name. A mismatch here would
    // compile for any two ShapeLinearLayout fields and leave click handlers or text on the wrong
    // row.
    this.rootView = rootView;
    this.authStatus = authStatus;
    this.layYoungth = layYoungth;
    this.llAboutApp = llAboutApp;
    this.llAccountAndSectriy = llAccountAndSectriy;
    this.llBlackList = llBlackList;
    this.llEffectSetting = llEffectSetting;
    this.llMatchmakingSetting = llMatchmakingSetting;
    this.llMatchmakingSettingLine = llMatchmakingSettingLine;
    this.llMessageSetting = llMessageSetting;
    this.llPriceSetting = llPriceSetting;
    this.llPrivacySetting = llPrivacySetting;
    this.llRingSetting = llRingSetting;
    this.llRingSettingLine = llRingSettingLine;
    this.llToCs = llToCs;
    this.llUserInfoProtectAgree = llUserInfoProtectAgree;
    this.llUserInfoShareAgree = llUserInfoShareAgree;
    this.llUserInfoUseAgree = llUserInfoUseAgree;
    this.llUserLogout = llUserLogout;
    this.realPersonAuth = realPersonAuth;
    this.textMatchmakingState = textMatchmakingState;
    this.textRingState = textRingState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's XML layout params are dropped and the view stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return parent and bind would
    // receive the wrong view. Attaching happens by hand, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_settings_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAppBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // authStatus is checked first. When several ids are missing, the exception names authStatus
      // ahead of any other, and later absences stay unreported until it is restored.
      id = R.id.authStatus;
      TextView authStatus = ViewBindings.findChildViewById(rootView, id);
      if (authStatus == null) {
        break missingId;
      }

      id = R.id.layYoungth;
      ShapeLinearLayout layYoungth = ViewBindings.findChildViewById(rootView, id);
      if (layYoungth == null) {
        break missingId;
      }

      id = R.id.llAboutApp;
      ShapeLinearLayout llAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (llAboutApp == null) {
        break missingId;
      }

      id = R.id.llAccountAndSectriy;
      ShapeLinearLayout llAccountAndSectriy = ViewBindings.findChildViewById(rootView, id);
      if (llAccountAndSectriy == null) {
        break missingId;
      }

      id = R.id.llBlackList;
      ShapeLinearLayout llBlackList = ViewBindings.findChildViewById(rootView, id);
      if (llBlackList == null) {
        break missingId;
      }

      id = R.id.llEffectSetting;
      ShapeLinearLayout llEffectSetting = ViewBindings.findChildViewById(rootView, id);
      if (llEffectSetting == null) {
        break missingId;
      }

      id = R.id.llMatchmakingSetting;
      ShapeLinearLayout llMatchmakingSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMatchmakingSetting == null) {
        break missingId;
      }

      // The separator for llMatchmakingSetting is its own required view. Removing it from the
      // layout makes bind throw even if the row itself is still present.
      id = R.id.llMatchmakingSettingLine;
      View llMatchmakingSettingLine = ViewBindings.findChildViewById(rootView, id);
      if (llMatchmakingSettingLine == null) {
        break missingId;
      }

      id = R.id.llMessageSetting;
      ShapeLinearLayout llMessageSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMessageSetting == null) {
        break missingId;
      }

      id = R.id.llPriceSetting;
      ShapeLinearLayout llPriceSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPriceSetting == null) {
        break missingId;
      }

      id = R.id.llPrivacySetting;
      ShapeLinearLayout llPrivacySetting = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacySetting == null) {
        break missingId;
      }

      id = R.id.llRingSetting;
      ShapeLinearLayout llRingSetting = ViewBindings.findChildViewById(rootView, id);
      if (llRingSetting == null) {
        break missingId;
      }

      // Likewise, the ring separator must exist on its own. Hiding it has to be done through
      // visibility, not by removing it from the layout.
      id = R.id.llRingSettingLine;
      View llRingSettingLine = ViewBindings.findChildViewById(rootView, id);
      if (llRingSettingLine == null) {
        break missingId;
      }

      id = R.id.llToCs;
      ShapeLinearLayout llToCs = ViewBindings.findChildViewById(rootView, id);
      if (llToCs == null) {
        break missingId;
      }

      id = R.id.llUserInfoProtectAgree;
      ShapeLinearLayout llUserInfoProtectAgree = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfoProtectAgree == null) {
        break missingId;
      }

      id = R.id.llUserInfoShareAgree;
      ShapeLinearLayout llUserInfoShareAgree = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfoShareAgree == null) {
        break missingId;
      }

      id = R.id.llUserInfoUseAgree;
      ShapeLinearLayout llUserInfoUseAgree = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfoUseAgree == null) {
        break missingId;
      }

      id = R.id.llUserLogout;
      ShapeLinearLayout llUserLogout = ViewBindings.findChildViewById(rootView, id);
      if (llUserLogout == null) {
        break missingId;
      }

      id = R.id.realPersonAuth;
      ShapeLinearLayout realPersonAuth = ViewBindings.findChildViewById(rootView, id);
      if (realPersonAuth == null) {
        break missingId;
      }

      id = R.id.textMatchmakingState;
      TextView textMatchmakingState = ViewBindings.findChildViewById(rootView, id);
      if (textMatchmakingState == null) {
        break missingId;
      }

      id = R.id.textRingState;
      TextView textRingState = ViewBindings.findChildViewById(rootView, id);
      if (textRingState == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens here, after all twenty-one lookups. A root of the
      // wrong type shows up only once every child has been found.
      return new ActivitySettingsAppBinding((NestedScrollView) rootView, authStatus, layYoungth,
          llAboutApp, llAccountAndSectriy, llBlackList, llEffectSetting, llMatchmakingSetting,
          llMatchmakingSettingLine, llMessageSetting, llPriceSetting, llPrivacySetting,
          llRingSetting, llRingSettingLine, llToCs, llUserInfoProtectAgree, llUserInfoShareAgree,
          llUserInfoUseAgree, llUserLogout, realPersonAuth, textMatchmakingState, textRingState);
    }
    // Example: if llToCs were the first absent id, the message would read Missing required view
    // with ID: com.garrenex.android:id/llToCs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
