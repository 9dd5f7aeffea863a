/*
 * Binds the item_ban_answer layout, a LinearLayout root holding the imageAnswerState image and the
 * textAnswerItem text, to typed fields. Each inflate overload creates the tree and delegates to
 * bind. bind can also wrap a tree inflated elsewhere, such as a recycled row. It requires both
 * children and throws a NullPointerException naming the first one it fails to find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class ItemBanAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAnswerState;

  @NonNull
  public final TextView textAnswerItem;

  private ItemBanAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAnswerState, @NonNull TextView textAnswerItem) {
    this.rootView = rootView;
    this.imageAnswerState = imageAnswerState;
    this.textAnswerItem = textAnswerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBanAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBanAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. If attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_ban_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBanAnswerBinding bind(@NonNull View rootView) {
    int id;
    // imageAnswerState is searched first, so when both children are missing the message names
    // imageAnswerState.
    missingId: {
      id = R.id.imageAnswerState;
      ImageView imageAnswerState = ViewBindings.findChildViewById(rootView, id);
      if (imageAnswerState == null) {
        break missingId;
      }

      id = R.id.textAnswerItem;
      TextView textAnswerItem = ViewBindings.findChildViewById(rootView, id);
      if (textAnswerItem == null) {
        break missingId;
      }

      // bind requires a LinearLayout root; any other root type throws a ClassCastException at this
      // cast.
      return new ItemBanAnswerBinding((LinearLayout) rootView, imageAnswerState, textAnswerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
