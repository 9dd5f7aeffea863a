/*
 * Binds the open_guard_dlg layout, a ConstraintLayout root, to an image, a RoundImageView, a text
 * view and two Guideline objects. inflate creates the layout and passes its root to bind. bind
 * resolves every id and returns the binding only when all five are present; otherwise it throws a
 * NullPointerException with the first missing id's name.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class OpenGuardDlgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flightBg;

  /**
   * Guidelines are ConstraintLayout helpers that position other views, yet they are required here
   * like any visible view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final RoundImageView pic1;

  @NonNull
  public final TextView txtUpdateInfo;

  private OpenGuardDlgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView flightBg,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull RoundImageView pic1,
      @NonNull TextView txtUpdateInfo) {
    this.rootView = rootView;
    this.flightBg = flightBg;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.pic1 = pic1;
    this.txtUpdateInfo = txtUpdateInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenGuardDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenGuardDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's ConstraintLayout root, which
    // is what bind casts.
    View root = inflater.inflate(R.layout.open_guard_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenGuardDlgBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block and is reported below.
    int id;
    // Lookups run in the order flightBg, guideLine1, guideLine2, pic1, txtUpdateInfo, so a tree
    // missing both guidelines is reported as guideLine1.
    missingId: {
      id = R.id.flightBg;
      ImageView flightBg = ViewBindings.findChildViewById(rootView, id);
      if (flightBg == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.pic1;
      RoundImageView pic1 = ViewBindings.findChildViewById(rootView, id);
      if (pic1 == null) {
        break missingId;
      }

      id = R.id.txtUpdateInfo;
      TextView txtUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException, and only
      // after all five lookups have succeeded.
      return new OpenGuardDlgBinding((ConstraintLayout) rootView, flightBg, guideLine1, guideLine2,
          pic1, txtUpdateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
