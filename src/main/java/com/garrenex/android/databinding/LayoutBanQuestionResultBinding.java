/*
 * Wraps a view tree inflated from layout_ban_question_result whose root is a LinearLayout,
 * exposing a result image, five star images and three text views as typed fields. The one-argument
 * inflate delegates to the three-argument form with no parent and no attachment. The
 * three-argument form always inflates without attaching, adds the root to parent itself when
 * asked, and then runs bind on the new root. bind checks nine ids in a fixed order and either
 * returns a fully populated binding or throws, naming the first id it could not find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutBanQuestionResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageResult;

  @NonNull
  public final ImageView imageStarFive;

  @NonNull
  public final ImageView imageStarFour;

  @NonNull
  public final ImageView imageStarOne;

  @NonNull
  public final ImageView imageStarThree;

  @NonNull
  public final ImageView imageStarTwo;

  @NonNull
  public final TextView textConfirm;

  @NonNull
  public final TextView textResult;

  @NonNull
  public final TextView textResultTip;

  private LayoutBanQuestionResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageResult, @NonNull ImageView imageStarFive,
      @NonNull ImageView imageStarFour, @NonNull ImageView imageStarOne,
      @NonNull ImageView imageStarThree, @NonNull ImageView imageStarTwo,
      @NonNull TextView textConfirm, @NonNull TextView textResult,
      @NonNull TextView textResultTip) {
    this.rootView = rootView;
    this.imageResult = imageResult;
    this.imageStarFive = imageStarFive;
    this.imageStarFour = imageStarFour;
    this.imageStarOne = imageStarOne;
    this.imageStarThree = imageStarThree;
    this.imageStarTwo = imageStarTwo;
    this.textConfirm = textConfirm;
    this.textResult = textResult;
    this.textResultTip = textResultTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBanQuestionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params on the root tag are not resolved against any
    // container, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBanQuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent can still supply
    // layout params for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_ban_question_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind receives the new root, not parent, so getRoot returns the LinearLayout even after it
    // has been added to a container.
    return bind(root);
  }

  @NonNull
  public static LayoutBanQuestionResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view, so the code after the
    // block knows what to report.
    missingId: {
      id = R.id.imageResult;
      ImageView imageResult = ViewBindings.findChildViewById(rootView, id);
      if (imageResult == null) {
        break missingId;
      }

      // The star lookups follow the alphabetical order of their names (Five, Four, One, Three,
      // Two); this order only changes which missing id is reported first.
      id = R.id.imageStarFive;
      ImageView imageStarFive = ViewBindings.findChildViewById(rootView, id);
      if (imageStarFive == null) {
        break missingId;
      }

      id = R.id.imageStarFour;
      ImageView imageStarFour = ViewBindings.findChildViewById(rootView, id);
      if (imageStarFour == null) {
        break missingId;
      }

      id = R.id.imageStarOne;
      ImageView imageStarOne = ViewBindings.findChildViewById(rootView, id);
      if (imageStarOne == null) {
        break missingId;
      }

      id = R.id.imageStarThree;
      ImageView imageStarThree = ViewBindings.findChildViewById(rootView, id);
      if (imageStarThree == null) {
        break missingId;
      }

      id = R.id.imageStarTwo;
      ImageView imageStarTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageStarTwo == null) {
        break missingId;
      }

      id = R.id.textConfirm;
      TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textConfirm == null) {
        break missingId;
      }

      id = R.id.textResult;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.textResultTip;
      TextView textResultTip = ViewBindings.findChildViewById(rootView, id);
      if (textResultTip == null) {
        break missingId;
      }

      // The cast assumes bind was given the layout's LinearLayout root; any other root type throws
      // ClassCastException after all lookups succeed.
      return new LayoutBanQuestionResultBinding((LinearLayout) rootView, imageResult, imageStarFive,
          imageStarFour, imageStarOne, imageStarThree, imageStarTwo, textConfirm, textResult,
          textResultTip);
    }
    // For example, if imageStarOne is absent after imageResult, imageStarFive and imageStarFour
    // were found, id holds R.id.imageStarOne and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
