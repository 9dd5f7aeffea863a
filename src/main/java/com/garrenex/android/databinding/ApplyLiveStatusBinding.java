/*
 * Binds the apply_live_status layout to four typed view fields under a FrameLayout root. Both
 * inflate methods inflate the layout and then call bind, which finds each child by id in order and
 * builds the object, or throws naming the first id it could not find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

/**
 * Created only through bind; the fields are fixed at construction and never change.
 */
public final class ApplyLiveStatusBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so the layout's outer view must be that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView applyStatus;

  @NonNull
  public final TextView remark;

  @NonNull
  public final ShapeTextView retrySubmit;

  @NonNull
  public final ImageView statusImg;

  private ApplyLiveStatusBinding(@NonNull FrameLayout rootView, @NonNull TextView applyStatus,
      @NonNull TextView remark, @NonNull ShapeTextView retrySubmit, @NonNull ImageView statusImg) {
    this.rootView = rootView;
    this.applyStatus = applyStatus;
    this.remark = remark;
    this.retrySubmit = retrySubmit;
    this.statusImg = statusImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false.
   */
  @NonNull
  public static ApplyLiveStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is always the layout's own outer view,
    // which bind expects.
    View root = inflater.inflate(R.layout.apply_live_status, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyLiveStatusBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // If retrySubmit is missing, the break leaves id at R.id.retrySubmit; applyStatus and remark
    // were already found, but statusImg is never searched.
    missingId: {
      id = R.id.applyStatus;
      TextView applyStatus = ViewBindings.findChildViewById(rootView, id);
      if (applyStatus == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.retrySubmit;
      ShapeTextView retrySubmit = ViewBindings.findChildViewById(rootView, id);
      if (retrySubmit == null) {
        break missingId;
      }

      id = R.id.statusImg;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      return new ApplyLiveStatusBinding((FrameLayout) rootView, applyStatus, remark, retrySubmit,
          statusImg);
    }
    // Reports the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
