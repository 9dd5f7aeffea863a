/*
 * Gives typed, non-null access to the views of the permisstion_request_tips_dlg layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds the five required
 * TextViews by id and builds the binding only if all of them exist; otherwise the first missing id
 * ends the lookup with a NullPointerException naming it. The constructor is private, so bind is
 * the only way to get an instance.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class PermisstionRequestTipsDlgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mTVContent;

  @NonNull
  public final TextView mTVSetting;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final TextView tevLeft;

  @NonNull
  public final TextView tevRight;

  /**
   * Reached only from bind after all five lookups have succeeded, so each field is set once and is
   * never null.
   */
  private PermisstionRequestTipsDlgBinding(@NonNull FrameLayout rootView, @NonNull TextView mTVContent,
      @NonNull TextView mTVSetting, @NonNull TextView mTVTitle, @NonNull TextView tevLeft,
      @NonNull TextView tevRight) {
    this.rootView = rootView;
    this.mTVContent = mTVContent;
    this.mTVSetting = mTVSetting;
    this.mTVTitle = mTVTitle;
    this.tevLeft = tevLeft;
    this.tevRight = tevRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermisstionRequestTipsDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to make layout params from, so the root's
    // layout attributes in the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermisstionRequestTipsDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, which would then return parent instead of the
    // layout root. Here parent only supplies layout params, and addView attaches afterwards, so
    // bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.permisstion_request_tips_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermisstionRequestTipsDlgBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.mTVContent;
      TextView mTVContent = ViewBindings.findChildViewById(rootView, id);
      if (mTVContent == null) {
        break missingId;
      }

      id = R.id.mTVSetting;
      TextView mTVSetting = ViewBindings.findChildViewById(rootView, id);
      if (mTVSetting == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      id = R.id.tevLeft;
      TextView tevLeft = ViewBindings.findChildViewById(rootView, id);
      if (tevLeft == null) {
        break missingId;
      }

      id = R.id.tevRight;
      TextView tevRight = ViewBindings.findChildViewById(rootView, id);
      if (tevRight == null) {
        break missingId;
      }

      return new PermisstionRequestTipsDlgBinding((FrameLayout) rootView, mTVContent, mTVSetting,
          mTVTitle, tevLeft, tevRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
