/*
 * Holds typed references to the nine views of the hc_tips_dialog layout. These are a title, a
 * content text, two RoundImageViews in an image row, an input row with an EditText, and two button
 * text views. inflate creates the tree from the layout and forwards its root to bind. bind
 * searches below that root for each ID, stops at the first absent one, and otherwise builds the
 * instance. The root is a FrameLayout, and each field is set once in the private constructor and
 * never reassigned.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class HcTipsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundImageView contentImg1;

  @NonNull
  public final RoundImageView contentImg2;

  @NonNull
  public final LinearLayout contentImgLayout;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ShapeLinearLayout inputLayout;

  @NonNull
  public final TextView mTVTitle;

  private HcTipsDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull TextView content, @NonNull RoundImageView contentImg1,
      @NonNull RoundImageView contentImg2, @NonNull LinearLayout contentImgLayout,
      @NonNull EditText inputEdit, @NonNull ShapeLinearLayout inputLayout,
      @NonNull TextView mTVTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.content = content;
    this.contentImg1 = contentImg1;
    this.contentImg2 = contentImg2;
    this.contentImgLayout = contentImgLayout;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.mTVTitle = mTVTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for a detached root with no layout parameters supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root rather than parent, which is what
    // bind needs to cast to FrameLayout.
    View root = inflater.inflate(R.layout.hc_tips_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcTipsDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentImg1;
      RoundImageView contentImg1 = ViewBindings.findChildViewById(rootView, id);
      if (contentImg1 == null) {
        break missingId;
      }

      id = R.id.contentImg2;
      RoundImageView contentImg2 = ViewBindings.findChildViewById(rootView, id);
      if (contentImg2 == null) {
        break missingId;
      }

      id = R.id.contentImgLayout;
      LinearLayout contentImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentImgLayout == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      // The found view must be an EditText or a subclass; an incompatible type with this ID throws
      // ClassCastException on assignment.
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ShapeLinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      // All nine children exist at this point; a root that is not a FrameLayout fails the cast.
      return new HcTipsDialogBinding((FrameLayout) rootView, btnLeft, btnRight, content,
          contentImg1, contentImg2, contentImgLayout, inputEdit, inputLayout, mTVTitle);
    }
    // The message names the first missing ID in lookup order; for example, contentImg1 is reported
    // when both image views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
