/*
 * Holds typed references to the bottom_oper_list_item_v2 layout: a ConstraintLayout root and its
 * single TextView txt. Both inflate overloads inflate the layout and hand the root to bind, which
 * is also the entry point for a view inflated elsewhere, so every instance comes from bind's
 * lookup and is either complete or never built.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class BottomOperListItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txt;

  private BottomOperListItemV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView txt) {
    this.rootView = rootView;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomOperListItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomOperListItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view separately keeps the returned root as
    // the inflated view, while a given parent still supplies its layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_oper_list_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomOperListItemV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    TextView txt;
    int id;
    missingId: {
      id = R.id.txt;
      txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      return new BottomOperListItemV2Binding((ConstraintLayout) rootView, txt);
    }
    // getResourceName turns the numeric id left by the break into a readable name of the form
    // package:id/txt for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
