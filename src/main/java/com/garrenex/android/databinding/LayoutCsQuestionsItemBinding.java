/*
 * Binds the question list row, a LinearLayout holding one TextView, textQuestionItem. inflate
 * creates the row unattached, adds it to parent only on request, and passes it to bind. bind
 * resolves textQuestionItem or throws naming it.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutCsQuestionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textQuestionItem;

  private LayoutCsQuestionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textQuestionItem) {
    this.rootView = rootView;
    this.textQuestionItem = textQuestionItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsQuestionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached row that has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsQuestionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs how the root is inflated; the row is attached, if at all, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_cs_questions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsQuestionsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the exception below can name textQuestionItem if it is
      // absent.
      id = R.id.textQuestionItem;
      TextView textQuestionItem = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionItem == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // the child lookup succeeds.
      return new LayoutCsQuestionsItemBinding((LinearLayout) rootView, textQuestionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
