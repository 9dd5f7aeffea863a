/*
 * Binds the real-name form layout: a FrameLayout root holding an agreement CheckBox, identity and
 * name EditTexts, a ShapeTextView for the next step and a privacy TextView. Callers get a binding
 * through either inflate overload, or by handing an already inflated view to bind. The private
 * constructor only stores the views bind has found, so every public field is non-null once a
 * binding exists.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class RealNameAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText editIdentityId;

  @NonNull
  public final EditText editRealName;

  @NonNull
  public final ShapeTextView nextStep;

  @NonNull
  public final TextView textPrivacy;

  private RealNameAuthBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull EditText editIdentityId, @NonNull EditText editRealName,
      @NonNull ShapeTextView nextStep, @NonNull TextView textPrivacy) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.editIdentityId = editIdentityId;
    this.editRealName = editRealName;
    this.nextStep = nextStep;
    this.textPrivacy = textPrivacy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching is left to the addView step so it runs
    // at most once.
    View root = inflater.inflate(R.layout.real_name_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealNameAuthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, cbAgree through textPrivacy, and the first missing view ends
    // the block with id still set to it. For example, if cbAgree is found but editIdentityId is
    // not, id is R.id.editIdentityId when the break lands, and the message reads Missing required
    // view with ID: followed by a name of the form package:id/editIdentityId.
    missingId: {
      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.editIdentityId;
      EditText editIdentityId = ViewBindings.findChildViewById(rootView, id);
      if (editIdentityId == null) {
        break missingId;
      }

      id = R.id.editRealName;
      EditText editRealName = ViewBindings.findChildViewById(rootView, id);
      if (editRealName == null) {
        break missingId;
      }

      id = R.id.nextStep;
      ShapeTextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.textPrivacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root must be one.
      return new RealNameAuthBinding((FrameLayout) rootView, cbAgree, editIdentityId, editRealName,
          nextStep, textPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
