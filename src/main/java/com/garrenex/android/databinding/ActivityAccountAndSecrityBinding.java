/*
 * Binds the account-and-security screen layout to typed references for its ten named child views,
 * so callers reach them as fields instead of doing id lookups. Both inflate overloads end in bind,
 * and a caller with an already inflated view can call bind directly. bind resolves every id in a
 * fixed order and builds the object only when all of them are found, so a finished instance never
 * holds a null view; otherwise it throws, naming the id that was absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class ActivityAccountAndSecrityBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the inflated root to that class; getRoot
   * hands it out with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authStatus;

  @NonNull
  public final ShapeLinearLayout bindingMobile;

  @NonNull
  public final ShapeLinearLayout bindingWeixin;

  @NonNull
  public final TextView mobileTitle;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final ShapeLinearLayout realNameAuth;

  @NonNull
  public final TextView textWxBind;

  @NonNull
  public final ShapeLinearLayout unRegisterAccount;

  @NonNull
  public final ShapeLinearLayout unSignVip;

  @NonNull
  public final LinearLayout unSignVipLayout;

  /**
   * Private, so bind is the only way to create an instance, and it passes only references it has
   * already checked for null.
   */
  private ActivityAccountAndSecrityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authStatus, @NonNull ShapeLinearLayout bindingMobile,
      @NonNull ShapeLinearLayout bindingWeixin, @NonNull TextView mobileTitle,
      @NonNull TextView phoneNum, @NonNull ShapeLinearLayout realNameAuth,
      @NonNull TextView textWxBind, @NonNull ShapeLinearLayout unRegisterAccount,
      @NonNull ShapeLinearLayout unSignVip, @NonNull LinearLayout unSignVipLayout) {
    this.rootView = rootView;
    this.authStatus = authStatus;
    this.bindingMobile = bindingMobile;
    this.bindingWeixin = bindingWeixin;
    this.mobileTitle = mobileTitle;
    this.phoneNum = phoneNum;
    this.realNameAuth = realNameAuth;
    this.textWxBind = textWxBind;
    this.unRegisterAccount = unRegisterAccount;
    this.unSignVip = unSignVip;
    this.unSignVipLayout = unSignVipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAndSecrityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must place getRoot into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAndSecrityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always false here and is done below instead.
    View root = inflater.inflate(R.layout.activity_account_and_secrity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAndSecrityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets a failed lookup jump past the constructor with id still set. For
    // example, if both bindingMobile and phoneNum are absent, the break happens with id equal to
    // R.id.bindingMobile, phoneNum is never looked up, and only bindingMobile is reported.
    missingId: {
      id = R.id.authStatus;
      TextView authStatus = ViewBindings.findChildViewById(rootView, id);
      if (authStatus == null) {
        break missingId;
      }

      id = R.id.bindingMobile;
      ShapeLinearLayout bindingMobile = ViewBindings.findChildViewById(rootView, id);
      if (bindingMobile == null) {
        break missingId;
      }

      id = R.id.bindingWeixin;
      ShapeLinearLayout bindingWeixin = ViewBindings.findChildViewById(rootView, id);
      if (bindingWeixin == null) {
        break missingId;
      }

      id = R.id.mobileTitle;
      TextView mobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (mobileTitle == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.realNameAuth;
      ShapeLinearLayout realNameAuth = ViewBindings.findChildViewById(rootView, id);
      if (realNameAuth == null) {
        break missingId;
      }

      id = R.id.textWxBind;
      TextView textWxBind = ViewBindings.findChildViewById(rootView, id);
      if (textWxBind == null) {
        break missingId;
      }

      id = R.id.unRegisterAccount;
      ShapeLinearLayout unRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (unRegisterAccount == null) {
        break missingId;
      }

      id = R.id.unSignVip;
      ShapeLinearLayout unSignVip = ViewBindings.findChildViewById(rootView, id);
      if (unSignVip == null) {
        break missingId;
      }

      id = R.id.unSignVipLayout;
      LinearLayout unSignVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (unSignVipLayout == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root class throws ClassCastException
      // here instead of the missing-view error.
      return new ActivityAccountAndSecrityBinding((LinearLayout) rootView, authStatus, bindingMobile,
          bindingWeixin, mobileTitle, phoneNum, realNameAuth, textWxBind, unRegisterAccount,
          unSignVip, unSignVipLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
