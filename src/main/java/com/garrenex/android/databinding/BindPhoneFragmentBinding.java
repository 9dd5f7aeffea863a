/*
 * Binds the bind_phone_fragment layout into final non-null fields. The layout is a FrameLayout
 * root holding two EditTexts, four TextViews, a back ImageView, a close AppCompatImageView and a
 * ShapeTextView. inflate builds the view tree and hands its root to bind. bind finds each child in
 * a fixed order and returns a complete binding, or throws naming the first id it could not locate.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class BindPhoneFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView doBinding;

  /**
   * editCode and editPhone share a type, so swapping their ids in the layout would still bind
   * without error. The id constants alone decide which field gets which input.
   */
  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView imageBack;

  /**
   * imageClose needs an AppCompatImageView while imageBack accepts any ImageView. If the layout
   * declares a different type under either id, the typed lookup fails at runtime with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final TextView otherLogin;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView textCodeAction;

  @NonNull
  public final TextView title;

  private BindPhoneFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView doBinding, @NonNull EditText editCode, @NonNull EditText editPhone,
      @NonNull ImageView imageBack, @NonNull AppCompatImageView imageClose,
      @NonNull TextView otherLogin, @NonNull TextView subTitle, @NonNull TextView textCodeAction,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.doBinding = doBinding;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.imageBack = imageBack;
    this.imageClose = imageClose;
    this.otherLogin = otherLogin;
    this.subTitle = subTitle;
    this.textCodeAction = textCodeAction;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params and is not attached by the inflater. When
    // attachToParent is true, the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.bind_phone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // If every view exists except textCodeAction, the block exits with id equal to
    // R.id.textCodeAction and title is never searched. The exception names only that first gap.
    missingId: {
      id = R.id.doBinding;
      ShapeTextView doBinding = ViewBindings.findChildViewById(rootView, id);
      if (doBinding == null) {
        break missingId;
      }

      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.otherLogin;
      TextView otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.textCodeAction;
      TextView textCodeAction = ViewBindings.findChildViewById(rootView, id);
      if (textCodeAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type throws ClassCastException here even
      // when all nine children were found.
      return new BindPhoneFragmentBinding((FrameLayout) rootView, doBinding, editCode, editPhone,
          imageBack, imageClose, otherLogin, subTitle, textCodeAction, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
