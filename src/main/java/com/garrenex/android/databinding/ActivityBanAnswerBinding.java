/*
 * Binds the ban-answer screen layout to fields for its title bar, back image, title text and a
 * ShapeFrameLayout container. As in the other bindings, the inflate overloads delegate to bind,
 * which looks up each id under the root and throws, naming the first one absent, before any object
 * is built.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrenex.android.R;

public final class ActivityBanAnswerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeFrameLayout flContainer;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textTitle;

  /**
   * Reached only from bind, after all four views have been checked for null.
   */
  private ActivityBanAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeFrameLayout flContainer, @NonNull FrameLayout flTitle,
      @NonNull ImageView imageBack, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flTitle = flTitle;
    this.imageBack = imageBack;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBanAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBanAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent is always passed as false to the
    // inflater.
    View root = inflater.inflate(R.layout.activity_ban_answer, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBanAnswerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only four ids are checked. If, say, imageBack is missing, the break carries R.id.imageBack,
    // and text_title is never looked up.
    missingId: {
      id = R.id.flContainer;
      ShapeFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      // The layout id is text_title, while the field is camel-cased as textTitle; renaming the id
      // in the layout also changes this reference.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException at this cast.
      return new ActivityBanAnswerBinding((ConstraintLayout) rootView, flContainer, flTitle,
          imageBack, textTitle);
    }
    // Converts the last attempted id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
