/*
 * Binds the five TextViews of the dialog_matchmaker_apply layout under a LinearLayout root. A view
 * inflated by either inflate overload, or supplied by the caller, goes through bind, which finds
 * applyBtn, info, privacyTips, protocalInfo and title in that order. If any is absent, bind stops
 * and throws a NullPointerException naming it. Otherwise the resulting binding keeps final
 * references that callers use to set text and click handlers.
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

/**
 * 红娘申请弹窗
 */
public final class DialogMatchmakerApplyBinding implements ViewBinding {

  /**
   * The same object bind received; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView privacyTips;

  @NonNull
  public final TextView protocalInfo;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, so every field is guaranteed non-null once an instance exists.
   */
  private DialogMatchmakerApplyBinding(@NonNull LinearLayout rootView, @NonNull TextView applyBtn,
      @NonNull TextView info, @NonNull TextView privacyTips, @NonNull TextView protocalInfo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.info = info;
    this.privacyTips = privacyTips;
    this.protocalInfo = protocalInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchmakerApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets default layout params, and the caller is responsible for
    // attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchmakerApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root. Attaching
    // afterwards via addView gives the same on-screen result while still letting bind search the
    // right view.
    View root = inflater.inflate(R.layout.dialog_matchmaker_apply, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchmakerApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the failing view. For example, if privacyTips is absent, applyBtn and info are found, the
    // block breaks, and the message names privacyTips.
    missingId: {
      id = R.id.applyBtn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.privacyTips;
      TextView privacyTips = ViewBindings.findChildViewById(rootView, id);
      if (privacyTips == null) {
        break missingId;
      }

      id = R.id.protocalInfo;
      TextView protocalInfo = ViewBindings.findChildViewById(rootView, id);
      if (protocalInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogMatchmakerApplyBinding((LinearLayout) rootView, applyBtn, info, privacyTips,
          protocalInfo, title);
    }
    // Converts the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
