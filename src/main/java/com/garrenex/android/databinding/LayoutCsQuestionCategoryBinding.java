/*
 * Binds the question category layout, a FrameLayout root with one TextView, textCategory. Both
 * inflate overloads create the view, attach it only when asked, and return bind's result. Passing
 * a view that lacks textCategory to bind throws instead of returning a partial binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutCsQuestionCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textCategory;

  private LayoutCsQuestionCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textCategory) {
    this.rootView = rootView;
    this.textCategory = textCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsQuestionCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attaching turned off: the root is returned with no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsQuestionCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cs_question_category, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsQuestionCategoryBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the block has a single exit: if textCategory is absent, the break
    // leads to the exception below, which names textCategory.
    missingId: {
      id = R.id.textCategory;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind receives a view of another type
      // that still contains textCategory.
      return new LayoutCsQuestionCategoryBinding((FrameLayout) rootView, textCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
