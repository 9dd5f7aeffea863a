/*
 * Binds the scam-feedback layout, a LinearLayout root with two TextViews. inflate creates the
 * views and delegates to bind. bind finds both TextViews by id, then either builds the binding
 * through the private constructor or throws, naming the id it could not find.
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

public final class FragmentCsQuestionScamFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textGuide;

  private FragmentCsQuestionScamFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textContent, @NonNull TextView textGuide) {
    this.rootView = rootView;
    this.textContent = textContent;
    this.textGuide = textGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsQuestionScamFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsQuestionScamFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout parameters; attaching is a separate
    // step that needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cs_question_scam_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsQuestionScamFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // Reached only once textContent is found, so when both views are absent the error names
      // textContent.
      id = R.id.textGuide;
      TextView textGuide = ViewBindings.findChildViewById(rootView, id);
      if (textGuide == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind needs a view from this layout or one with the
      // same root type, or a ClassCastException follows.
      return new FragmentCsQuestionScamFeedbackBinding((LinearLayout) rootView, textContent,
          textGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
