/*
 * Binds R.layout.guide_profit_red_package_dlg, a RelativeLayout root with two required children,
 * closeLayout and profitValue. inflate builds the tree and passes its root to bind, which looks up
 * both by id and throws, naming the first one missing. A successful bind therefore returns
 * references that are all non-null.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class GuideProfitRedPackageDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView profitValue;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private GuideProfitRedPackageDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout closeLayout, @NonNull TextView profitValue) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.profitValue = profitValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideProfitRedPackageDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideProfitRedPackageDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params but is not attached here, so the returned view is the layout
    // root.
    View root = inflater.inflate(R.layout.guide_profit_red_package_dlg, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideProfitRedPackageDlgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first break wins: if closeLayout is missing, id stays R.id.closeLayout and profitValue
    // is never searched.
    missingId: {
      id = R.id.closeLayout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.profitValue;
      TextView profitValue = ViewBindings.findChildViewById(rootView, id);
      if (profitValue == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a RelativeLayout; any other type throws
      // ClassCastException.
      return new GuideProfitRedPackageDlgBinding((RelativeLayout) rootView, closeLayout,
          profitValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
