/*
 * Wraps the true_love_update_level_dlg layout: the root ConstraintLayout plus an ImageView, two
 * Guidelines, two RoundImageViews and a TextView are resolved once and kept in final fields.
 * Callers either inflate, which creates the tree and immediately calls bind, or call bind on a
 * tree they already have. Every field is required, so a binding instance exists only when all six
 * ids were found under the root. getRoot returns the same root that bind received.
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

public final class TrueLoveUpdateLevelDlgBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flightBg;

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

  private TrueLoveUpdateLevelDlgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flightBg, @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull RoundImageView pic1, @NonNull RoundImageView pic2,
      @NonNull TextView txtUpdateInfo) {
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
  public static TrueLoveUpdateLevelDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root gets no layout params from a container and is not attached; the caller
    // must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrueLoveUpdateLevelDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attach stays false here so that attaching
    // happens in one place, controlled by attachToParent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.true_love_update_level_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrueLoveUpdateLevelDlgBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Lookups run in the order flightBg, guideLine1, guideLine2, pic1, pic2, txtUpdateInfo. For
    // example, if pic1 is missing, the first three lookups succeed, id is left at R.id.pic1, and
    // the break skips the remaining two lookups and the constructor.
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

      // Reached only when all six lookups returned non-null. The cast assumes the layout's root is
      // a ConstraintLayout.
      return new TrueLoveUpdateLevelDlgBinding((ConstraintLayout) rootView, flightBg, guideLine1,
          guideLine2, pic1, pic2, txtUpdateInfo);
    }
    // getResourceName returns the id's full name in package:type/entry form, so the message ends
    // with id/ followed by the missing entry's name. The error is thrown as NullPointerException,
    // so callers that catch it must catch that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
