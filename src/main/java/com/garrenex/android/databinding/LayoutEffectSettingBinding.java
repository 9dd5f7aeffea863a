/*
 * Binds the effect settings panel: a ShapeLinearLayout root holding a seek bar, a progress row, a
 * RecyclerView and two category tabs. Callers inflate the panel unattached or into a parent, or
 * bind a view that already exists. Every path goes through bind, which resolves all five children
 * in a fixed order before constructing the binding, so a binding never holds only some of the
 * views.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LayoutEffectSettingBinding implements ViewBinding {
  /**
   * Typed as ShapeLinearLayout so getRoot hands callers the concrete root type without a cast.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final SeekBar beautySeekBar;

  @NonNull
  public final LinearLayout mLLProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView textEffectCategory;

  @NonNull
  public final ShapeTextView textFilterCategory;

  /**
   * Private; only bind calls it, and only after every view has been found.
   */
  private LayoutEffectSettingBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull SeekBar beautySeekBar, @NonNull LinearLayout mLLProgress,
      @NonNull RecyclerView recyclerView, @NonNull ShapeTextView textEffectCategory,
      @NonNull ShapeTextView textFilterCategory) {
    this.rootView = rootView;
    this.beautySeekBar = beautySeekBar;
    this.mLLProgress = mLLProgress;
    this.recyclerView = recyclerView;
    this.textEffectCategory = textEffectCategory;
    this.textFilterCategory = textFilterCategory;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached panel with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the explicit addView below does it, so the root
    // passed to bind is always the inflated panel.
    View root = inflater.inflate(R.layout.layout_effect_setting, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order beautySeekBar, mLLProgress, recyclerView, textEffectCategory,
    // textFilterCategory. If, for example, only recyclerView is missing, the first two succeed,
    // the break leaves id at R.id.recyclerView, and the last two are never looked up.
    missingId: {
      id = R.id.beautySeekBar;
      SeekBar beautySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (beautySeekBar == null) {
        break missingId;
      }

      id = R.id.mLLProgress;
      LinearLayout mLLProgress = ViewBindings.findChildViewById(rootView, id);
      if (mLLProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textEffectCategory;
      // Both category tabs are looked up as ShapeTextView, so a view of another type under either
      // id throws ClassCastException rather than the missing-view exception.
      ShapeTextView textEffectCategory = ViewBindings.findChildViewById(rootView, id);
      if (textEffectCategory == null) {
        break missingId;
      }

      id = R.id.textFilterCategory;
      ShapeTextView textFilterCategory = ViewBindings.findChildViewById(rootView, id);
      if (textFilterCategory == null) {
        break missingId;
      }

      // The ShapeLinearLayout cast runs only after all five children are found; a root of another
      // type throws ClassCastException here.
      return new LayoutEffectSettingBinding((ShapeLinearLayout) rootView, beautySeekBar,
          mLLProgress, recyclerView, textEffectCategory, textFilterCategory);
    }
    // Converts the failed id to its resource name, so the message names the first missing view in
    // the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
