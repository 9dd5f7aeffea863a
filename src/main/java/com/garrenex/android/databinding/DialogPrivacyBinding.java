/*
 * Binds the dialog_privacy layout, whose root is a LinearLayout, to typed fields for two buttons
 * and two text views. inflate builds the tree and hands it to bind. bind checks each required
 * child in a fixed order and builds the holder only once all four are found.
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

import com.hjq.shape.view.ShapeButton;
import com.garrenex.android.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btNo;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView btNo,
      @NonNull ShapeButton btOk, @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btOk = btOk;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
          id = R.id.btNo;
          TextView btNo = ViewBindings.findChildViewById(rootView, id);
          if (btNo == null) {
              break missingId;
          }

          id = R.id.btOk;
          // The lookup's return type comes from this declaration, so a view with this ID that is
          // not a ShapeButton fails here with ClassCastException.
          ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
          if (btOk == null) {
              break missingId;
          }

          id = R.id.textContent;
          TextView textContent = ViewBindings.findChildViewById(rootView, id);
          if (textContent == null) {
              break missingId;
          }

          id = R.id.textTitle;
          TextView textTitle = ViewBindings.findChildViewById(rootView, id);
          if (textTitle == null) {
              break missingId;
          }

          // The LinearLayout cast happens only after every child is found, so a missing view is
          // reported before a wrong root type is.
          return new DialogPrivacyBinding((LinearLayout) rootView, btNo, btOk, textContent,
                  textTitle);
      }
      // Reached only through a break. The remembered ID is turned into its full resource name for
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
