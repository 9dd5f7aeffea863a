/*
 * Binds the real-person authentication layout: a FrameLayout root with an included action bar, a
 * RoundImageView, a flag ImageView and two TextViews. inflate creates the view and delegates to
 * bind. bind resolves each child by id, nests an ActionBarBinding for the included bar, and throws
 * a NullPointerException naming the first id it could not find.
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
import com.garrenex.android.view.widget.RoundImageView;

public final class RealPersonAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included action bar, built by ActionBarBinding.bind on the view with id
   * action_bar rather than kept as a plain view.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final TextView changeBtnTag;

  @NonNull
  public final RoundImageView changePic;

  @NonNull
  public final TextView goRealPersonAuth;

  @NonNull
  public final ImageView noPassFlag;

  private RealPersonAuthBinding(@NonNull FrameLayout rootView, @NonNull ActionBarBinding actionBar,
      @NonNull TextView changeBtnTag, @NonNull RoundImageView changePic,
      @NonNull TextView goRealPersonAuth, @NonNull ImageView noPassFlag) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.changeBtnTag = changeBtnTag;
    this.changePic = changePic;
    this.goRealPersonAuth = goRealPersonAuth;
    this.noPassFlag = noPassFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealPersonAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealPersonAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.real_person_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealPersonAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar;
      // The action bar is fetched as a plain View because its own binding, not this class, exposes
      // its inner views. The null check runs first, so ActionBarBinding.bind is only ever called
      // with a view that was found.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = R.id.changeBtnTag;
      TextView changeBtnTag = ViewBindings.findChildViewById(rootView, id);
      if (changeBtnTag == null) {
        break missingId;
      }

      id = R.id.changePic;
      RoundImageView changePic = ViewBindings.findChildViewById(rootView, id);
      if (changePic == null) {
        break missingId;
      }

      id = R.id.goRealPersonAuth;
      TextView goRealPersonAuth = ViewBindings.findChildViewById(rootView, id);
      if (goRealPersonAuth == null) {
        break missingId;
      }

      // noPassFlag is looked up last, so the error names it only when every earlier view was
      // found.
      id = R.id.noPassFlag;
      ImageView noPassFlag = ViewBindings.findChildViewById(rootView, id);
      if (noPassFlag == null) {
        break missingId;
      }

      return new RealPersonAuthBinding((FrameLayout) rootView, binding_actionBar, changeBtnTag,
          changePic, goRealPersonAuth, noPassFlag);
    }
    // getResourceName turns the numeric id left in id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
