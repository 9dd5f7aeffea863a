/*
 * Binds the guard_update_level_dlg layout: a ConstraintLayout root with an ImageView, two
 * Guideline helpers, two RoundImageViews and a TextView, kept as final fields. inflate creates the
 * tree, and bind resolves all six children in order. bind throws a NullPointerException with the
 * resource name of the first missing id. Guidelines are required like any visible view, so a
 * layout lacking one fails the whole bind.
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

public final class GuardUpdateLevelDlgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flightBg;

  /**
   * Guideline is a ConstraintLayout positioning helper that draws nothing. bind still requires it,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final RoundImageView pic1;

  @NonNull
  public final RoundImageView pic2;

  @NonNull
  public final TextView txtUpdateInfo;

  /**
   * pic1 and pic2, and guideLine1 and guideLine2, share types, so swapped arguments would still
   * compile. The order must match the call in bind.
   */
  private GuardUpdateLevelDlgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flightBg, @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull RoundImageView pic1, @NonNull RoundImageView pic2, @NonNull TextView txtUpdateInfo) {
    this.rootView = rootView;
    this.flightBg = flightBg;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.txtUpdateInfo = txtUpdateInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardUpdateLevelDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardUpdateLevelDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guard_update_level_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardUpdateLevelDlgBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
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

      // Example: with flightBg and both guidelines present but pic1 absent, the break leaves id as
      // R.id.pic1. The error names pic1 even if pic2 and txtUpdateInfo are missing too.
      id = R.id.pic1;
      RoundImageView pic1 = ViewBindings.findChildViewById(rootView, id);
      if (pic1 == null) {
        break missingId;
      }

      id = R.id.pic2;
      RoundImageView pic2 = ViewBindings.findChildViewById(rootView, id);
      if (pic2 == null) {
        break missingId;
      }

      id = R.id.txtUpdateInfo;
      TextView txtUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds. A root of another
      // type throws a ClassCastException here instead of the missing-view message.
      return new GuardUpdateLevelDlgBinding((ConstraintLayout) rootView, flightBg, guideLine1,
          guideLine2, pic1, pic2, txtUpdateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
