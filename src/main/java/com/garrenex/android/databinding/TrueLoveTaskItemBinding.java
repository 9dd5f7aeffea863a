/*
 * Wraps the true_love_task_item layout in an object whose final fields hold its root
 * ConstraintLayout and four child views, so callers reach them without looking each one up again.
 * Both inflate overloads build the view tree and then pass it to bind, which is the only place the
 * fields are resolved. bind can also be called directly on a tree inflated elsewhere. A binding is
 * only created when every id is found; otherwise bind throws and nothing is returned.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class TrueLoveTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView action;

  @NonNull
  public final Guideline line;

  @NonNull
  public final TextView taskInfo;

  @NonNull
  public final TextView taskName;

  private TrueLoveTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView action, @NonNull Guideline line, @NonNull TextView taskInfo,
      @NonNull TextView taskName) {
    this.rootView = rootView;
    this.action = action;
    this.line = line;
    this.taskInfo = taskInfo;
    this.taskName = taskName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrueLoveTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrueLoveTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attach is forced to false, so root receives layout params built
    // from parent without being added; attaching is then done by hand below. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.true_love_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrueLoveTaskItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Ids are checked in field order, and the first null breaks out of this block to the throw
    // below. If both taskInfo and taskName are absent, only taskInfo is reported and taskName is
    // never looked up.
    missingId: {
      id = R.id.action;
      ShapeTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.taskInfo;
      TextView taskInfo = ViewBindings.findChildViewById(rootView, id);
      if (taskInfo == null) {
        break missingId;
      }

      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than the missing-view error.
      return new TrueLoveTaskItemBinding((ConstraintLayout) rootView, action, line, taskInfo,
          taskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
