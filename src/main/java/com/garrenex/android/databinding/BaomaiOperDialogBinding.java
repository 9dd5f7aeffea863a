/*
 * Binds the views of the baomai_oper_dialog layout into final fields: a LinearLayout root holding
 * a RecyclerView, a SmartRefreshLayout and a TextView. Callers can inflate the layout, which
 * passes the new root to bind, or they can call bind on an existing root. bind either returns a
 * binding with every field set or throws, so no field of an instance is ever null.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class BaomaiOperDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRVAnchor;

  @NonNull
  public final SmartRefreshLayout mSmartAnchor;

  @NonNull
  public final TextView textCommonLanguage;

  private BaomaiOperDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRVAnchor,
      @NonNull SmartRefreshLayout mSmartAnchor, @NonNull TextView textCommonLanguage) {
    this.rootView = rootView;
    this.mRVAnchor = mRVAnchor;
    this.mSmartAnchor = mSmartAnchor;
    this.textCommonLanguage = textCommonLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaomaiOperDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaomaiOperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so that the inflater takes layout params from
    // it without attaching the view. Attaching is then done by hand, and a true flag with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.baomai_oper_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaomaiOperDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup leaves this block and skips the return. If mRVAnchor is found but
    // mSmartAnchor is not, id still holds R.id.mSmartAnchor, so that is the name reported.
    missingId: {
      id = R.id.mRVAnchor;
      RecyclerView mRVAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mRVAnchor == null) {
        break missingId;
      }

      id = R.id.mSmartAnchor;
      SmartRefreshLayout mSmartAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mSmartAnchor == null) {
        break missingId;
      }

      id = R.id.textCommonLanguage;
      TextView textCommonLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textCommonLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BaomaiOperDialogBinding((LinearLayout) rootView, mRVAnchor, mSmartAnchor,
          textCommonLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
