/*
 * Exposes the combo_click_view layout as typed fields: a ConstraintLayout root, a nested
 * layoutComboView container, three combo images, a long-touch hint text and a WaveCircleView.
 * Construction funnels through bind, whether it is called from inflate or by a caller that already
 * has the view. bind checks each child in order and throws a NullPointerException naming the first
 * missing id, so a partially bound object never exists.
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
import com.garrenex.android.view.widget.combo.WaveCircleView;

public final class ComboClickViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivComboNum;

  @NonNull
  public final ImageView ivComboOver;

  @NonNull
  public final ImageView ivComboProgress;

  /**
   * A second ConstraintLayout found by id below the root, distinct from the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layoutComboView;

  @NonNull
  public final TextView tvLongTouch;

  @NonNull
  public final WaveCircleView waveCircleView;

  private ComboClickViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivComboNum,
      @NonNull ImageView ivComboOver, @NonNull ImageView ivComboProgress,
      @NonNull ConstraintLayout layoutComboView, @NonNull TextView tvLongTouch,
      @NonNull WaveCircleView waveCircleView) {
    this.rootView = rootView;
    this.ivComboNum = ivComboNum;
    this.ivComboOver = ivComboOver;
    this.ivComboProgress = ivComboProgress;
    this.layoutComboView = layoutComboView;
    this.tvLongTouch = tvLongTouch;
    this.waveCircleView = waveCircleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboClickViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComboClickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the view is added afterwards,
    // which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.combo_click_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboClickViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ivComboNum;
      ImageView ivComboNum = ViewBindings.findChildViewById(rootView, id);
      if (ivComboNum == null) {
        break missingId;
      }

      id = R.id.ivComboOver;
      ImageView ivComboOver = ViewBindings.findChildViewById(rootView, id);
      if (ivComboOver == null) {
        break missingId;
      }

      id = R.id.ivComboProgress;
      ImageView ivComboProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivComboProgress == null) {
        break missingId;
      }

      id = R.id.layoutComboView;
      // findChildViewById searches the root's descendants, so layoutComboView may sit at any
      // depth, and the other lookups may find views nested inside it.
      ConstraintLayout layoutComboView = ViewBindings.findChildViewById(rootView, id);
      if (layoutComboView == null) {
        break missingId;
      }

      id = R.id.tvLongTouch;
      TextView tvLongTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTouch == null) {
        break missingId;
      }

      id = R.id.waveCircleView;
      // WaveCircleView is a project class; the layout must declare this id with that class or the
      // assignment throws ClassCastException.
      WaveCircleView waveCircleView = ViewBindings.findChildViewById(rootView, id);
      if (waveCircleView == null) {
        break missingId;
      }

      return new ComboClickViewBinding((ConstraintLayout) rootView, ivComboNum, ivComboOver,
          ivComboProgress, layoutComboView, tvLongTouch, waveCircleView);
    }
    // Only reachable through a break, so id always holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
