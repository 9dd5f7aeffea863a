/*
 * Binds the question-detail layout, which has a LinearLayout root, to a FrameLayout, two
 * ShapeTextView views and three TextViews. Both inflate overloads create the views and delegate to
 * bind, which is the sole caller of the private constructor. bind resolves the six ids one after
 * another and stops at the first missing one, so a partly filled binding never escapes.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class FragmentCsQuestionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAnswer;

  @NonNull
  public final ShapeTextView textBad;

  @NonNull
  public final ShapeTextView textGood;

  @NonNull
  public final TextView textPraiseCount;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textSelectState;

  private FragmentCsQuestionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAnswer, @NonNull ShapeTextView textBad,
      @NonNull ShapeTextView textGood, @NonNull TextView textPraiseCount,
      @NonNull TextView textQuestion, @NonNull TextView textSelectState) {
    this.rootView = rootView;
    this.flAnswer = flAnswer;
    this.textBad = textBad;
    this.textGood = textGood;
    this.textPraiseCount = textPraiseCount;
    this.textQuestion = textQuestion;
    this.textSelectState = textSelectState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attaching happens below, and requesting
    // it with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_cs_question_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsQuestionDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.flAnswer;
      FrameLayout flAnswer = ViewBindings.findChildViewById(rootView, id);
      if (flAnswer == null) {
        break missingId;
      }

      id = R.id.textBad;
      // The generic lookup is cast to ShapeTextView on assignment, so a plain TextView under this
      // id or under textGood throws ClassCastException rather than the missing-view error.
      ShapeTextView textBad = ViewBindings.findChildViewById(rootView, id);
      if (textBad == null) {
        break missingId;
      }

      id = R.id.textGood;
      ShapeTextView textGood = ViewBindings.findChildViewById(rootView, id);
      if (textGood == null) {
        break missingId;
      }

      id = R.id.textPraiseCount;
      TextView textPraiseCount = ViewBindings.findChildViewById(rootView, id);
      if (textPraiseCount == null) {
        break missingId;
      }

      id = R.id.textQuestion;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.textSelectState;
      TextView textSelectState = ViewBindings.findChildViewById(rootView, id);
      if (textSelectState == null) {
        break missingId;
      }

      return new FragmentCsQuestionDetailBinding((LinearLayout) rootView, flAnswer, textBad,
          textGood, textPraiseCount, textQuestion, textSelectState);
    }
    // Example: if textGood and textQuestion are both absent, id still holds R.id.textGood when the
    // block breaks, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
