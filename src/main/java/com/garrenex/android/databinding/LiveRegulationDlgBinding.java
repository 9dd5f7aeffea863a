/*
 * Binds the live regulation dialog layout: a LinearLayout root with a title, scrollable content
 * text and two ShapeButton actions. inflate creates the view tree and hands its root to bind. bind
 * resolves five views by ID in declaration order and builds one holder, or throws for the first ID
 * not found. Callers then read the buttons and text views from the public final fields.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.garrenex.android.R;

public final class LiveRegulationDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btNo;

  @NonNull
  public final ShapeButton btOk;

  /**
   * If the view under this ID is not a ScrollView, the assignment in bind fails with a
   * ClassCastException rather than returning a binding.
   */
  @NonNull
  public final ScrollView scrollViews;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private LiveRegulationDlgBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btNo,
      @NonNull ShapeButton btOk, @NonNull ScrollView scrollViews, @NonNull TextView textContent,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btOk = btOk;
    this.scrollViews = scrollViews;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRegulationDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRegulationDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_regulation_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRegulationDlgBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below
    // without nesting or a flag; success returns from inside the block.
    missingId: {
      id = R.id.btNo;
      ShapeButton btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.scrollViews;
      ScrollView scrollViews = ViewBindings.findChildViewById(rootView, id);
      if (scrollViews == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new LiveRegulationDlgBinding((LinearLayout) rootView, btNo, btOk, scrollViews,
          textContent, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
