/*
 * Gives typed access to a linear layout and five text views that the layout_ban_answer_item
 * contents place directly into a caller's container. inflate appends those contents to the
 * container and binds the container, so getRoot returns the parent the caller passed in, not a new
 * view. bind looks up the six ids one after another and builds the object only when every lookup
 * succeeds; otherwise it raises a NullPointerException naming the first missing id. Each lookup
 * searches the root's children, so the order in bind only decides which missing id gets reported.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutBanAnswerItemBinding implements ViewBinding {
  /**
   * This is not created from the layout; it is whichever view was handed to bind, usually the
   * parent from inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llAnswerItems;

  @NonNull
  public final TextView tevConfirm;

  @NonNull
  public final TextView textAnswerCorrect;

  @NonNull
  public final TextView textQuestionContent;

  @NonNull
  public final TextView textQuestionNum;

  @NonNull
  public final TextView textQuestionType;

  private LayoutBanAnswerItemBinding(@NonNull View rootView, @NonNull LinearLayout llAnswerItems,
      @NonNull TextView tevConfirm, @NonNull TextView textAnswerCorrect,
      @NonNull TextView textQuestionContent, @NonNull TextView textQuestionNum,
      @NonNull TextView textQuestionType) {
    this.rootView = rootView;
    this.llAnswerItems = llAnswerItems;
    this.tevConfirm = tevConfirm;
    this.textAnswerCorrect = textAnswerCorrect;
    this.textQuestionContent = textQuestionContent;
    this.textQuestionNum = textQuestionNum;
    this.textQuestionType = textQuestionType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBanAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nowhere to attach the layout contents, so a null parent fails here
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_ban_answer_item, parent);
    // bind receives parent, not a new view, because the inflated children were added directly to
    // it rather than wrapped in a root of their own.
    return bind(parent);
  }

  @NonNull
  public static LayoutBanAnswerItemBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, break leaves the block with id still naming that lookup, and the
    // constructor is skipped.
    missingId: {
      id = R.id.llAnswerItems;
      LinearLayout llAnswerItems = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerItems == null) {
        break missingId;
      }

      id = R.id.tev_confirm;
      TextView tevConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tevConfirm == null) {
        break missingId;
      }

      id = R.id.textAnswerCorrect;
      TextView textAnswerCorrect = ViewBindings.findChildViewById(rootView, id);
      if (textAnswerCorrect == null) {
        break missingId;
      }

      id = R.id.textQuestionContent;
      TextView textQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionContent == null) {
        break missingId;
      }

      id = R.id.textQuestionNum;
      TextView textQuestionNum = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionNum == null) {
        break missingId;
      }

      id = R.id.textQuestionType;
      TextView textQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionType == null) {
        break missingId;
      }

      return new LayoutBanAnswerItemBinding(rootView, llAnswerItems, tevConfirm, textAnswerCorrect,
          textQuestionContent, textQuestionNum, textQuestionType);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, a missing tev_confirm after llAnswerItems was found reports the tev_confirm id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
