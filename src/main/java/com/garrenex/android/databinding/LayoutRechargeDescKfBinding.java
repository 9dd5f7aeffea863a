/*
 * Binds the recharge description layout, which has two LinearLayout sections and three text views.
 * bind checks each child id in turn and throws with the resource name of the first one absent. On
 * success it returns a holder whose root is the bound LinearLayout. The inflate variants differ
 * only in whether a parent is supplied and attached.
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

import com.garrenex.android.R;

public final class LayoutRechargeDescKfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDescKf;

  @NonNull
  public final LinearLayout llDescKfOne;

  @NonNull
  public final TextView textEnterKefu;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textRechargeAgreement;

  private LayoutRechargeDescKfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDescKf, @NonNull LinearLayout llDescKfOne,
      @NonNull TextView textEnterKefu, @NonNull TextView textPhone,
      @NonNull TextView textRechargeAgreement) {
    this.rootView = rootView;
    this.llDescKf = llDescKf;
    this.llDescKfOne = llDescKfOne;
    this.textEnterKefu = textEnterKefu;
    this.textPhone = textPhone;
    this.textRechargeAgreement = textRechargeAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeDescKfBinding inflate(@NonNull LayoutInflater inflater) {
    // This equals passing no parent and false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeDescKfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; any attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.layout_recharge_desc_kf, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeDescKfBinding bind(@NonNull View rootView) {
    // The first missing child breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.llDescKf;
      LinearLayout llDescKf = ViewBindings.findChildViewById(rootView, id);
      if (llDescKf == null) {
        break missingId;
      }

      id = R.id.llDescKfOne;
      LinearLayout llDescKfOne = ViewBindings.findChildViewById(rootView, id);
      if (llDescKfOne == null) {
        break missingId;
      }

      // From here on, the layout ids use underscores while the fields are camelCase, so renaming
      // an id in the layout changes the R.id constant referenced here.
      id = R.id.text_enter_kefu;
      TextView textEnterKefu = ViewBindings.findChildViewById(rootView, id);
      if (textEnterKefu == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_recharge_agreement;
      TextView textRechargeAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textRechargeAgreement == null) {
        break missingId;
      }

      // All five children were found; the root cast still throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new LayoutRechargeDescKfBinding((LinearLayout) rootView, llDescKf, llDescKfOne,
          textEnterKefu, textPhone, textRechargeAgreement);
    }
    // For example, if text_phone is absent, text_enter_kefu has already passed, id equals
    // R.id.text_phone, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
