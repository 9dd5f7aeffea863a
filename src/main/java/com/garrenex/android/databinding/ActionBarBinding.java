/*
 * Binds the action_bar layout's views to typed final fields. inflate builds the tree from that
 * layout and passes its root to bind. bind finds three descendants by ID, takes flTitle as the
 * root itself, and hands them all to the private constructor. A missing view stops binding with an
 * exception naming its ID, so a returned binding always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textTitle;

  private ActionBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView action,
      @NonNull FrameLayout flTitle, @NonNull ImageView imageBack, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.action = action;
    this.flTitle = flTitle;
    this.imageBack = imageBack;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params but returns the root,
    // which bind needs. Attachment happens below; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the absent view.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The root itself serves as flTitle, so rootView and flTitle hold the same FrameLayout; a
      // root of another type throws ClassCastException here.
      FrameLayout flTitle = (FrameLayout) rootView;

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActionBarBinding((FrameLayout) rootView, action, flTitle, imageBack, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
