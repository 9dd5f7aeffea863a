/*
 * Gives typed access to the views of the layout_unify_pay_dialog_item layout, a ConstraintLayout
 * root with imageTag, textNum and textRmb inside. inflate builds the tree and hands it to bind,
 * which resolves the three children in that order and throws for the first one missing. A returned
 * instance therefore holds no null view, and clRoot and getRoot give the same root object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutUnifyPayDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imageTag;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textRmb;

  private LayoutUnifyPayDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView imageTag, @NonNull TextView textNum,
      @NonNull TextView textRmb) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.imageTag = imageTag;
    this.textNum = textNum;
    this.textRmb = textRmb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnifyPayDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item detached, with no container to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnifyPayDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView below runs when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_unify_pay_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnifyPayDialogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when children are missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.imageTag;
      ImageView imageTag = ViewBindings.findChildViewById(rootView, id);
      if (imageTag == null) {
        break missingId;
      }

      id = R.id.textNum;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.textRmb;
      TextView textRmb = ViewBindings.findChildViewById(rootView, id);
      if (textRmb == null) {
        break missingId;
      }

      return new LayoutUnifyPayDialogItemBinding((ConstraintLayout) rootView, clRoot, imageTag,
          textNum, textRmb);
    }
    // id still holds the last lookup, for example R.id.textRmb when only textRmb is absent, and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
