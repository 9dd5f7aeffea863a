/*
 * Gives typed access to the views of the activity_pp_youngth_mode layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the view tree from that layout and pass it to
 * bind. bind searches for eight required children in a fixed order and only then calls the private
 * constructor. Every instance therefore holds non-null views that are set once and never
 * reassigned, and a layout missing any of them fails with an exception rather than giving a
 * partial binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class ActivityPpYoungthModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imYouthCheck;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layMsg1;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tvOpenYouth;

  @NonNull
  public final TextView tvYoungthCommonUse;

  @NonNull
  public final TextView tvYoungthUse;

  @NonNull
  public final TextView tvYouthState;

  /**
   * Private, so instances come only from bind, which hands over views it has already checked for
   * null.
   */
  private ActivityPpYoungthModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imYouthCheck, @NonNull ImageView imgBack, @NonNull LinearLayout layMsg1,
      @NonNull LinearLayout llTip, @NonNull TextView tvOpenYouth,
      @NonNull TextView tvYoungthCommonUse, @NonNull TextView tvYoungthUse,
      @NonNull TextView tvYouthState) {
    this.rootView = rootView;
    this.imYouthCheck = imYouthCheck;
    this.imgBack = imgBack;
    this.layMsg1 = layMsg1;
    this.llTip = llTip;
    this.tvOpenYouth = tvOpenYouth;
    this.tvYoungthCommonUse = tvYoungthCommonUse;
    this.tvYoungthUse = tvYoungthUse;
    this.tvYouthState = tvYouthState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPpYoungthModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no parent layout params and the caller
    // must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPpYoungthModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout params
    // here, and the actual attach is the addView call below. With attachToParent true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pp_youngth_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPpYoungthModeBinding bind(@NonNull View rootView) {
    // Set before every lookup, so once a break leaves the block it holds the ID of the first view
    // that was not found.
    int id;
    // Each null lookup breaks out of this labelled block and skips the rest. Example: if
    // imYouthCheck is present but imgBack is not, id stays R.id.imgBack and layMsg1 onward is
    // never searched.
    missingId: {
      id = R.id.imYouthCheck;
      ImageView imYouthCheck = ViewBindings.findChildViewById(rootView, id);
      if (imYouthCheck == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layMsg1;
      LinearLayout layMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (layMsg1 == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tvOpenYouth;
      TextView tvOpenYouth = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenYouth == null) {
        break missingId;
      }

      id = R.id.tv_youngth_common_use;
      TextView tvYoungthCommonUse = ViewBindings.findChildViewById(rootView, id);
      if (tvYoungthCommonUse == null) {
        break missingId;
      }

      id = R.id.tv_youngth_use;
      TextView tvYoungthUse = ViewBindings.findChildViewById(rootView, id);
      if (tvYoungthUse == null) {
        break missingId;
      }

      id = R.id.tvYouthState;
      TextView tvYouthState = ViewBindings.findChildViewById(rootView, id);
      if (tvYouthState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is anything other than a
      // ConstraintLayout.
      return new ActivityPpYoungthModeBinding((ConstraintLayout) rootView, imYouthCheck, imgBack,
          layMsg1, llTip, tvOpenYouth, tvYoungthCommonUse, tvYoungthUse, tvYouthState);
    }
    // Reached only after a break. It converts the numeric ID to its resource name, such as
    // com.garrenex.android:id/imgBack, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
