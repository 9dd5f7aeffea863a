/*
 * Binds the dialog_more_action_select layout, a LinearLayout root with three TextViews: blackOper,
 * cancelBtn and report. Inflation through either overload hands the root to bind, which looks each
 * TextView up by id. bind builds an immutable binding when all three are found and throws a
 * NullPointerException naming the first missing one otherwise.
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

public final class DialogMoreActionSelectBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackOper;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView report;

  /**
   * Only bind calls this, after every view passed in has been checked for null.
   */
  private DialogMoreActionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blackOper, @NonNull TextView cancelBtn, @NonNull TextView report) {
    this.rootView = rootView;
    this.blackOper = blackOper;
    this.cancelBtn = cancelBtn;
    this.report = report;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreActionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreActionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is this layout's root and not parent. parent,
    // when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_more_action_select, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreActionSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the view being looked up. Breaking out leaves it on the missing view, e.g.
    // cancelBtn when blackOper is present but cancelBtn is not.
    missingId: {
      id = R.id.blackOper;
      TextView blackOper = ViewBindings.findChildViewById(rootView, id);
      if (blackOper == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      return new DialogMoreActionSelectBinding((LinearLayout) rootView, blackOper, cancelBtn,
          report);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
