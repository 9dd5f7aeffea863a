/*
 * Wraps the inflated new-user-guide text message layout, whose root is a LinearLayout, and exposes
 * its profitValue and rc_text TextViews as final fields. Both inflate overloads inflate the layout
 * and hand the root to bind. bind is the only place a binding is built, because the constructor is
 * private.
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

public final class RcNewUserGuideTextMessageItemOverideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profitValue;

  @NonNull
  public final TextView rcText;

  private RcNewUserGuideTextMessageItemOverideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profitValue, @NonNull TextView rcText) {
    this.rootView = rootView;
    this.profitValue = profitValue;
    this.rcText = rcText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcNewUserGuideTextMessageItemOverideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcNewUserGuideTextMessageItemOverideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without
    // attaching the view; when attaching is asked for, addView does it separately.
    View root = inflater.inflate(R.layout.rc_new_user_guide_text_message_item_overide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcNewUserGuideTextMessageItemOverideBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup being tried, so after a break it names the view that
    // was missing. profitValue is checked before rc_text, so if both are absent the error names
    // profitValue.
    missingId: {
      id = R.id.profitValue;
      TextView profitValue = ViewBindings.findChildViewById(rootView, id);
      if (profitValue == null) {
        break missingId;
      }

      id = R.id.rc_text;
      TextView rcText = ViewBindings.findChildViewById(rootView, id);
      if (rcText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RcNewUserGuideTextMessageItemOverideBinding((LinearLayout) rootView, profitValue,
          rcText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
