/*
 * Binds the intimacy level info pop, a ShapeRelativeLayout root holding a question mark icon, a
 * content container, a progress bar, a description, a level label and a plain status view. The
 * inflate overloads create the tree and can attach it to a parent, and both end in bind. bind
 * resolves the six children by id in order and builds the binding only once every one is found.
 * The root type is enforced by a cast at the end of bind.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.garrenex.android.R;

public final class LayoutIntimacyLevelInfoPopBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView imageQuestionMark;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressIntimacy;

  @NonNull
  public final TextView textIntimacyDesc;

  @NonNull
  public final TextView textIntimacyLevel;

  /**
   * Held as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View viewStatus;

  private LayoutIntimacyLevelInfoPopBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView imageQuestionMark, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progressIntimacy, @NonNull TextView textIntimacyDesc,
      @NonNull TextView textIntimacyLevel, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.imageQuestionMark = imageQuestionMark;
    this.llContent = llContent;
    this.progressIntimacy = progressIntimacy;
    this.textIntimacyDesc = textIntimacyDesc;
    this.textIntimacyLevel = textIntimacyLevel;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntimacyLevelInfoPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntimacyLevelInfoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the parent only supplies layout
    // parameters; attachToParent below decides whether the view is added, and adding requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_intimacy_level_info_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntimacyLevelInfoPopBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // The lookup order matches the constructor arguments, and the first absent id stops the
      // chain, so later ids are never checked in that case.
      id = R.id.image_question_mark;
      ImageView imageQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (imageQuestionMark == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Ids here mix camel case and snake case, so a renamed layout id must match the exact
      // spelling used in these R.id references.
      id = R.id.progressIntimacy;
      ProgressBar progressIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (progressIntimacy == null) {
        break missingId;
      }

      id = R.id.textIntimacyDesc;
      TextView textIntimacyDesc = ViewBindings.findChildViewById(rootView, id);
      if (textIntimacyDesc == null) {
        break missingId;
      }

      id = R.id.text_intimacy_level;
      TextView textIntimacyLevel = ViewBindings.findChildViewById(rootView, id);
      if (textIntimacyLevel == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // For example, if all six ids resolve but the root is some other layout type, this cast
      // throws ClassCastException instead of the missing-view NullPointerException.
      return new LayoutIntimacyLevelInfoPopBinding((ShapeRelativeLayout) rootView,
          imageQuestionMark, llContent, progressIntimacy, textIntimacyDesc, textIntimacyLevel,
          viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
