/*
 * Binds the recharge screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_recharge and passes it to bind. bind looks up ten child views by id and hands
 * them, with the root, to the private constructor. Each lookup runs once, so every field is a
 * fixed, non-null reference into that one tree. If any id is absent, bind throws instead of
 * returning a partial binding.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textAmountTitle;

  @NonNull
  public final TextView textFinance;

  @NonNull
  public final TextView textTitle;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies bind. The FrameLayout,
   * ImageView, RecyclerView and TextView fields above are different: their lookup results are cast
   * where they are assigned, so a view of an unrelated class throws ClassCastException there.
   */
  @NonNull
  public final View viewBottomGuide;

  @NonNull
  public final View viewStatus;

  /**
   * Private because bind is its only caller, and bind passes only views it has already checked for
   * null.
   */
  private ActivityRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTitle,
      @NonNull AppCompatImageView imageBack, @NonNull ImageView imageBg,
      @NonNull RecyclerView recyclerList, @NonNull TextView textAmount,
      @NonNull TextView textAmountTitle, @NonNull TextView textFinance, @NonNull TextView textTitle,
      @NonNull View viewBottomGuide, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.imageBack = imageBack;
    this.imageBg = imageBg;
    this.recyclerList = recyclerList;
    this.textAmount = textAmount;
    this.textAmountTitle = textAmountTitle;
    this.textFinance = textFinance;
    this.textTitle = textTitle;
    this.viewBottomGuide = viewBottomGuide;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's own
    // layout_width and layout_height are dropped. Use the three-argument form when the view will
    // go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets matching layout params, but never asks the inflater to
    // attach. Attaching inside the inflater would make it return parent instead of the new root,
    // and bind needs that root. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both imageBg and textTitle were
      // absent, id would still hold R.id.imageBg when the block exits, so only that name is
      // reported.
      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageBg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.textAmount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textAmountTitle;
      TextView textAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAmountTitle == null) {
        break missingId;
      }

      id = R.id.textFinance;
      TextView textFinance = ViewBindings.findChildViewById(rootView, id);
      if (textFinance == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomGuide;
      View viewBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomGuide == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root of the wrong type with every
      // child present therefore surfaces as ClassCastException, not as the missing-view error.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, flTitle, imageBack, imageBg,
          recyclerList, textAmount, textAmountTitle, textFinance, textTitle, viewBottomGuide,
          viewStatus);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example
    // com.garrenex.android:id/imageBg, and that text ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
