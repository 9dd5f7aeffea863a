/*
 * Binds the grid version of the question category layout, a FrameLayout holding one ShapeTextView
 * under the same textCategory id the list version uses. Creation always runs through inflate, then
 * an optional addView, then bind. A missing child ends in an exception that names textCategory.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LayoutCsQuestionCategoryGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView textCategory;

  private LayoutCsQuestionCategoryGridBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView textCategory) {
    this.rootView = rootView;
    this.textCategory = textCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsQuestionCategoryGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsQuestionCategoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cs_question_category_grid, parent, false);
    // Attaching happens only here, after inflation, so the inflated root is what bind receives.
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsQuestionCategoryGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textCategory;
      // The result is assigned straight to a ShapeTextView, so a view with this id but of another
      // type throws ClassCastException rather than the missing-view exception.
      ShapeTextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      return new LayoutCsQuestionCategoryGridBinding((FrameLayout) rootView, textCategory);
    }
    // Reached only when textCategory was not found; the id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
