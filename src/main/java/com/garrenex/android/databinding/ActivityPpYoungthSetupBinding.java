/*
 * Gives typed access to the thirteen views of the activity_pp_youngth_setup layout, whose root
 * must be a ConstraintLayout. inflate always ends in bind, which looks up each child by ID. bind
 * stops at the first absent child and reports it by resource name; otherwise it passes all the
 * views to the private constructor. The resulting fields are final and non-null for the life of
 * the binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class ActivityPpYoungthSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * edit1 to edit4 are typed as ShapeTextView, not EditText. psEditText is the only EditText field
   * in this binding.
   */
  @NonNull
  public final ShapeTextView edit1;

  @NonNull
  public final ShapeTextView edit2;

  @NonNull
  public final ShapeTextView edit3;

  @NonNull
  public final ShapeTextView edit4;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final RelativeLayout layInput3;

  @NonNull
  public final EditText psEditText;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvStepMsg;

  @NonNull
  public final TextView tvStepName;

  /**
   * Only bind calls this, after checking each argument. The fields are assigned once and never
   * reassigned afterwards.
   */
  private ActivityPpYoungthSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView edit1, @NonNull ShapeTextView edit2, @NonNull ShapeTextView edit3,
      @NonNull ShapeTextView edit4, @NonNull ImageView imgBack, @NonNull LinearLayout inputLayout,
      @NonNull RelativeLayout layInput3, @NonNull EditText psEditText, @NonNull TextView tvError,
      @NonNull TextView tvForget, @NonNull TextView tvNext, @NonNull TextView tvStepMsg,
      @NonNull TextView tvStepName) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.imgBack = imgBack;
    this.inputLayout = inputLayout;
    this.layInput3 = layInput3;
    this.psEditText = psEditText;
    this.tvError = tvError;
    this.tvForget = tvForget;
    this.tvNext = tvNext;
    this.tvStepMsg = tvStepMsg;
    this.tvStepName = tvStepName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPpYoungthSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the root detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPpYoungthSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. parent, when given, only provides layout
    // params, and addView below does the attaching. Passing true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pp_youngth_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPpYoungthSetupBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the ID that failed.
    int id;
    // Lookups run in field order starting with edit_1, and the first null breaks out, so when
    // several views are missing only the first is reported. Example: with edit_3 and tv_next both
    // absent, the message names edit_3.
    missingId: {
      id = R.id.edit_1;
      ShapeTextView edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit_2;
      ShapeTextView edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit_3;
      ShapeTextView edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit_4;
      ShapeTextView edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.layInput3;
      RelativeLayout layInput3 = ViewBindings.findChildViewById(rootView, id);
      if (layInput3 == null) {
        break missingId;
      }

      id = R.id.psEditText;
      EditText psEditText = ViewBindings.findChildViewById(rootView, id);
      if (psEditText == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvStepMsg;
      TextView tvStepMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvStepMsg == null) {
        break missingId;
      }

      id = R.id.tvStepName;
      TextView tvStepName = ViewBindings.findChildViewById(rootView, id);
      if (tvStepName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityPpYoungthSetupBinding((ConstraintLayout) rootView, edit1, edit2, edit3,
          edit4, imgBack, inputLayout, layInput3, psEditText, tvError, tvForget, tvNext, tvStepMsg,
          tvStepName);
    }
    // The resource name, rather than the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
