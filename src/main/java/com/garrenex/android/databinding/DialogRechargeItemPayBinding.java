/*
 * Holds typed references to four required child views of the dialog_recharge_item_pay layout,
 * whose root is a ShapeLinearLayout. inflate creates the tree and hands it to bind. bind checks
 * imagePayAli, imagePayWx, textPayText and textTitle in that order and builds the holder only when
 * all exist. Otherwise it throws NullPointerException with the resource name of the first missing
 * ID.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class DialogRechargeItemPayBinding implements ViewBinding {
  /**
   * Typed as ShapeLinearLayout, so getRoot returns that class and bind requires the inflated root
   * to be one.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView imagePayAli;

  @NonNull
  public final ImageView imagePayWx;

  @NonNull
  public final TextView textPayText;

  @NonNull
  public final TextView textTitle;

  private DialogRechargeItemPayBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView imagePayAli, @NonNull ImageView imagePayWx,
      @NonNull TextView textPayText, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imagePayAli = imagePayAli;
    this.imagePayWx = imagePayWx;
    this.textPayText = textPayText;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeItemPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeItemPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so it always returns the layout root. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_recharge_item_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeItemPayBinding bind(@NonNull View rootView) {
      // Each assignment comes before its lookup, so after a break id names exactly the view that
      // was not found.
      int id;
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

          id = R.id.textPayText;
          TextView textPayText = ViewBindings.findChildViewById(rootView, id);
          if (textPayText == null) {
              break missingId;
          }

          id = R.id.textTitle;
          TextView textTitle = ViewBindings.findChildViewById(rootView, id);
          if (textTitle == null) {
              break missingId;
          }

          // The cast happens only once all four views are found. A root of another class throws
          // ClassCastException here.
          return new DialogRechargeItemPayBinding((ShapeLinearLayout) rootView, imagePayAli,
                  imagePayWx, textPayText, textTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
