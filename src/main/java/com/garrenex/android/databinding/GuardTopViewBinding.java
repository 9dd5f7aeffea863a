/*
 * Binds the guard_top_view layout, a ConstraintLayout root holding a ShapeTextView and a
 * RoundImageView, to final fields. Callers either inflate a new tree or bind an existing view.
 * bind finds both children by id and throws a NullPointerException naming the first one missing,
 * so a returned holder never has null fields.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class GuardTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView guardCount;

  @NonNull
  public final RoundImageView guardTopUser;

  private GuardTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView guardCount, @NonNull RoundImageView guardTopUser) {
    this.rootView = rootView;
    this.guardCount = guardCount;
    this.guardTopUser = guardTopUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards only on request. The parent still supplies
    // layout params, and with attachToParent true it must be non-null or addView throws.
    View root = inflater.inflate(R.layout.guard_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardTopViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guardCount;
      ShapeTextView guardCount = ViewBindings.findChildViewById(rootView, id);
      if (guardCount == null) {
        break missingId;
      }

      // If guardCount is found but guardTopUser is not, id was just set to R.id.guardTopUser,
      // which is the name the exception reports.
      id = R.id.guardTopUser;
      RoundImageView guardTopUser = ViewBindings.findChildViewById(rootView, id);
      if (guardTopUser == null) {
        break missingId;
      }

      return new GuardTopViewBinding((ConstraintLayout) rootView, guardCount, guardTopUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
