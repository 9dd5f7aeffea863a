/*
 * Binds the registration real-name layout: a FrameLayout root with an agreement CheckBox, identity
 * and name EditTexts, two ShapeTextViews and two TextViews. Both inflate overloads end in bind,
 * the single place the private constructor is called, and only after all seven children have been
 * found. The checks match RealNameAuthBinding's bind with maleConfigure and tipsInfo added, so the
 * shared views carry the same field names in both classes.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class RegisterRealNameAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText editIdentityId;

  @NonNull
  public final EditText editRealName;

  @NonNull
  public final ShapeTextView maleConfigure;

  @NonNull
  public final ShapeTextView nextStep;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView tipsInfo;

  private RegisterRealNameAuthBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull EditText editIdentityId, @NonNull EditText editRealName,
      @NonNull ShapeTextView maleConfigure, @NonNull ShapeTextView nextStep,
      @NonNull TextView textPrivacy, @NonNull TextView tipsInfo) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.editIdentityId = editIdentityId;
    this.editRealName = editRealName;
    this.maleConfigure = maleConfigure;
    this.nextStep = nextStep;
    this.textPrivacy = textPrivacy;
    this.tipsInfo = tipsInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with the parent passed only for layout parameters; addView
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.register_real_name_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterRealNameAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the view that failed. The
    // seven checks run in the order cbAgree, editIdentityId, editRealName, maleConfigure,
    // nextStep, textPrivacy, tipsInfo. A layout missing both maleConfigure and tipsInfo therefore
    // reports maleConfigure, the earlier one.
    missingId: {
      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.editIdentityId;
      EditText editIdentityId = ViewBindings.findChildViewById(rootView, id);
      if (editIdentityId == null) {
        break missingId;
      }

      id = R.id.editRealName;
      EditText editRealName = ViewBindings.findChildViewById(rootView, id);
      if (editRealName == null) {
        break missingId;
      }

      id = R.id.maleConfigure;
      // The found view is assigned to ShapeTextView without an explicit cast, so a view of another
      // class under this id fails with ClassCastException.
      ShapeTextView maleConfigure = ViewBindings.findChildViewById(rootView, id);
      if (maleConfigure == null) {
        break missingId;
      }

      id = R.id.nextStep;
      ShapeTextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.textPrivacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.tipsInfo;
      TextView tipsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tipsInfo == null) {
        break missingId;
      }

      return new RegisterRealNameAuthBinding((FrameLayout) rootView, cbAgree, editIdentityId,
          editRealName, maleConfigure, nextStep, textPrivacy, tipsInfo);
    }
    // Reached only through a break. A successful bind returns inside the block, so this line never
    // runs when every view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
