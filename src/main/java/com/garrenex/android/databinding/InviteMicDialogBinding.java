/*
 * Binds the invite_mic_dialog layout, rooted in a LinearLayout, to fields for acceptMic (itself a
 * LinearLayout), price, rejectBtn and title. The inflate overloads build the tree and both
 * delegate to bind, which checks the four ids in a fixed order. It then hands the found views to
 * the private constructor, or throws a NullPointerException naming the first id that was not
 * found.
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

public final class InviteMicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout acceptMic;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rejectBtn;

  @NonNull
  public final TextView title;

  private InviteMicDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout acceptMic,
      @NonNull TextView price, @NonNull TextView rejectBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptMic = acceptMic;
    this.price = price;
    this.rejectBtn = rejectBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteMicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteMicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params for the root; attaching is a separate step
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.invite_mic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteMicDialogBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, breaking out of this block leaves id on the failing
    // lookup. For example, with acceptMic and price present but rejectBtn absent, the message
    // names rejectBtn, and title is never searched.
    missingId: {
      id = R.id.acceptMic;
      LinearLayout acceptMic = ViewBindings.findChildViewById(rootView, id);
      if (acceptMic == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rejectBtn;
      TextView rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with a ClassCastException.
      return new InviteMicDialogBinding((LinearLayout) rootView, acceptMic, price, rejectBtn,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
