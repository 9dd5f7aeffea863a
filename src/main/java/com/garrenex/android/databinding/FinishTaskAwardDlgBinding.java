/*
 * Binds the finish_task_award_dlg layout, whose RelativeLayout root holds two TextViews and an
 * inner RelativeLayout. The inflate overloads create the tree and delegate to bind. bind finds
 * awardDesc, openLayout and taskInfo in that order and constructs the binding only when all three
 * exist; otherwise it reports the first absent id by its resource name.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class FinishTaskAwardDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView awardDesc;

  @NonNull
  public final RelativeLayout openLayout;

  @NonNull
  public final TextView taskInfo;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   */
  private FinishTaskAwardDlgBinding(@NonNull RelativeLayout rootView, @NonNull TextView awardDesc,
      @NonNull RelativeLayout openLayout, @NonNull TextView taskInfo) {
    this.rootView = rootView;
    this.awardDesc = awardDesc;
    this.openLayout = openLayout;
    this.taskInfo = taskInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishTaskAwardDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishTaskAwardDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.finish_task_award_dlg, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
      // false and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishTaskAwardDlgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.awardDesc;
      TextView awardDesc = ViewBindings.findChildViewById(rootView, id);
      if (awardDesc == null) {
        break missingId;
      }

      id = R.id.openLayout;
      // This lookup is typed RelativeLayout, so a view with this id of another class throws
      // ClassCastException rather than being reported as missing.
      RelativeLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.taskInfo;
      TextView taskInfo = ViewBindings.findChildViewById(rootView, id);
      if (taskInfo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind accepts only a view tree whose root has that
      // type.
      return new FinishTaskAwardDlgBinding((RelativeLayout) rootView, awardDesc, openLayout,
          taskInfo);
    }
    // id still holds the id that failed, because each id is assigned just before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
