/*
 * Binds the account appeal footer, a LinearLayout holding two text views, for code that fills in
 * those texts. inflate and bind share one path: inflate builds the root unattached, optionally
 * adds it to parent, and then bind resolves textOne before textTwo and constructs the binding.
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

public final class LayoutCsQuestionAccountAppealFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  private LayoutCsQuestionAccountAppealFootBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsQuestionAccountAppealFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsQuestionAccountAppealFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the inflated root is what gets bound; the explicit
    // addView below does the attaching when it is requested.
    View root = inflater.inflate(R.layout.layout_cs_question_account_appeal_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsQuestionAccountAppealFootBinding bind(@NonNull View rootView) {
    int id;
    // If both ids are missing, only textOne is reported, because the block breaks at the first
    // failed lookup.
    missingId: {
      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The LinearLayout cast requires the bound root to be of that type; otherwise it throws
      // ClassCastException.
      return new LayoutCsQuestionAccountAppealFootBinding((LinearLayout) rootView, textOne,
          textTwo);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
