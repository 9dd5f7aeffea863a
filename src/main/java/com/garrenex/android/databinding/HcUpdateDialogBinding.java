/*
 * Collects ten child views of the hc_update_dialog layout: an ImageView, five TextViews, two
 * LinearLayouts, a ProgressBar and a RecyclerView. Every instance comes from bind, called directly
 * or through inflate. bind walks the ten IDs in a fixed order and throws at the first absent one.
 * It constructs the final-field holder only when all ten are found. The root must be a
 * RelativeLayout.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class HcUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView doUpdateBtn;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final LinearLayout operLayout;

  @NonNull
  public final ProgressBar prgressBar;

  @NonNull
  public final TextView progressInfo;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView retry;

  @NonNull
  public final RecyclerView updateInfoList;

  @NonNull
  public final TextView versionCode;

  private HcUpdateDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView doUpdateBtn, @NonNull TextView mTVTitle, @NonNull LinearLayout operLayout,
      @NonNull ProgressBar prgressBar, @NonNull TextView progressInfo,
      @NonNull LinearLayout progressLayout, @NonNull TextView retry,
      @NonNull RecyclerView updateInfoList, @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.doUpdateBtn = doUpdateBtn;
    this.mTVTitle = mTVTitle;
    this.operLayout = operLayout;
    this.prgressBar = prgressBar;
    this.progressInfo = progressInfo;
    this.progressLayout = progressLayout;
    this.retry = retry;
    this.updateInfoList = updateInfoList;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the new root instead of parent, so bind receives the
    // RelativeLayout it casts.
    View root = inflater.inflate(R.layout.hc_update_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcUpdateDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.doUpdateBtn;
      TextView doUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (doUpdateBtn == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      id = R.id.operLayout;
      LinearLayout operLayout = ViewBindings.findChildViewById(rootView, id);
      if (operLayout == null) {
        break missingId;
      }

      id = R.id.prgressBar;
      ProgressBar prgressBar = ViewBindings.findChildViewById(rootView, id);
      if (prgressBar == null) {
        break missingId;
      }

      id = R.id.progressInfo;
      TextView progressInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressInfo == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.updateInfoList;
      // A view with this ID that is not a RecyclerView throws ClassCastException on assignment
      // instead of taking the missing-ID path.
      RecyclerView updateInfoList = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoList == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // Built only once all ten lookups succeed; the root cast needs a RelativeLayout.
      return new HcUpdateDialogBinding((RelativeLayout) rootView, closeBtn, doUpdateBtn, mTVTitle,
          operLayout, prgressBar, progressInfo, progressLayout, retry, updateInfoList, versionCode);
    }
    // getResourceName gives the full package:type/entry form; with operLayout and retry both
    // missing, the message names operLayout, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
