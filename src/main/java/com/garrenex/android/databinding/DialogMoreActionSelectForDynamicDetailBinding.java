/*
 * Binds the dialog_more_action_select_for_dynamic_detail layout, a ShapeLinearLayout root with two
 * TextViews, action and cancelBtn. Both inflate overloads end in bind. bind looks the two views up
 * by id and returns a binding with final references, or throws a NullPointerException naming
 * whichever one is absent first.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class DialogMoreActionSelectForDynamicDetailBinding implements ViewBinding {

  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView cancelBtn;

  /**
   * Private; instances exist only after bind has found both TextViews.
   */
  private DialogMoreActionSelectForDynamicDetailBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView action, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.action = action;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreActionSelectForDynamicDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is left detached with default layout params; attaching it is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreActionSelectForDynamicDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, so bind searches and casts
    // the correct view.
    View root = inflater.inflate(R.layout.dialog_more_action_select_for_dynamic_detail, parent,
        false);
    // Needs a non-null parent when true, because addView is invoked without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreActionSelectForDynamicDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // action is checked before cancelBtn, so if both are missing the error names action.
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ShapeLinearLayout, the type getRoot promises.
      return new DialogMoreActionSelectForDynamicDetailBinding((ShapeLinearLayout) rootView, action,
          cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
