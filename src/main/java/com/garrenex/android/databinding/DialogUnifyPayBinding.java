/*
 * Gives typed access to the views of the dialog_unify_pay layout: two payment icons, a
 * RecyclerView for recharge entries, coin and description text, and the containers around them.
 * inflate produces the root and hands it to bind, or bind is called on an existing root. bind
 * looks up all nine children in order and constructs the holder only when each is present.
 * Otherwise it throws a NullPointerException naming the first missing resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class DialogUnifyPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePayAli;

  @NonNull
  public final ImageView imagePayWx;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * A ShapeLinearLayout child found by id; it is distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ShapeLinearLayout llDialogRoot;

  @NonNull
  public final RecyclerView recyclerRecharge;

  @NonNull
  public final TextView textCoinNum;

  @NonNull
  public final TextView textPayDesc;

  /**
   * Declared as plain View, so this lookup accepts any view class with the id.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Private, so instances come only from bind once every view is known to be non-null.
   */
  private DialogUnifyPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePayAli, @NonNull ImageView imagePayWx, @NonNull ImageView imageTop,
      @NonNull LinearLayout llBottom, @NonNull ShapeLinearLayout llDialogRoot,
      @NonNull RecyclerView recyclerRecharge, @NonNull TextView textCoinNum,
      @NonNull TextView textPayDesc, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.imagePayAli = imagePayAli;
    this.imagePayWx = imagePayWx;
    this.imageTop = imageTop;
    this.llBottom = llBottom;
    this.llDialogRoot = llDialogRoot;
    this.recyclerRecharge = recyclerRecharge;
    this.textCoinNum = textCoinNum;
    this.textPayDesc = textPayDesc;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnifyPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnifyPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with false, so the returned view is the layout root, not parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_unify_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnifyPayBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to it. For example, if recyclerRecharge
    // and textCoinNum are both absent, recyclerRecharge is reported.
    missingId: {
      id = R.id.imagePayAli;
      ImageView imagePayAli = ViewBindings.findChildViewById(rootView, id);
      if (imagePayAli == null) {
        break missingId;
      }

      id = R.id.imagePayWx;
      ImageView imagePayWx = ViewBindings.findChildViewById(rootView, id);
      if (imagePayWx == null) {
        break missingId;
      }

      id = R.id.imageTop;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llDialogRoot;
      ShapeLinearLayout llDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDialogRoot == null) {
        break missingId;
      }

      id = R.id.recyclerRecharge;
      // findChildViewById returns a generic type, so a view of another class under this id throws
      // ClassCastException here rather than taking the missing-view path.
      RecyclerView recyclerRecharge = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecharge == null) {
        break missingId;
      }

      id = R.id.textCoinNum;
      TextView textCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (textCoinNum == null) {
        break missingId;
      }

      id = R.id.textPayDesc;
      TextView textPayDesc = ViewBindings.findChildViewById(rootView, id);
      if (textPayDesc == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new DialogUnifyPayBinding((ConstraintLayout) rootView, imagePayAli, imagePayWx,
          imageTop, llBottom, llDialogRoot, recyclerRecharge, textCoinNum, textPayDesc, viewSpace);
    }
    // Converts the failing numeric id to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
