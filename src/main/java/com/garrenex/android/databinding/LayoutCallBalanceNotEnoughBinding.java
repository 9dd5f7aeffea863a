/*
 * Binds a background shape view, a shape text view and two plain text views that the
 * layout_call_balance_not_enough contents add directly to a caller's container. inflate appends
 * them to parent and binds parent, so the binding's root is the container, not a view created
 * here. bind looks up the four ids in order and throws on the first one missing, so every public
 * field is non-null once construction succeeds.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrenex.android.R;

public final class LayoutCallBalanceNotEnoughBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeView bgView;

  @NonNull
  public final ShapeTextView textRecharge;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private LayoutCallBalanceNotEnoughBinding(@NonNull View rootView, @NonNull ShapeView bgView,
      @NonNull ShapeTextView textRecharge, @NonNull TextView textSubTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.textRecharge = textRecharge;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallBalanceNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the contents need a container to be attached to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_call_balance_not_enough, parent);
    // Binding parent works because the inflate call above already placed the four views inside it.
    return bind(parent);
  }

  @NonNull
  public static LayoutCallBalanceNotEnoughBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still naming it, so the lookups after it are
    // skipped.
    missingId: {
      id = R.id.bgView;
      ShapeView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.textRecharge;
      ShapeTextView textRecharge = ViewBindings.findChildViewById(rootView, id);
      if (textRecharge == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutCallBalanceNotEnoughBinding(rootView, bgView, textRecharge, textSubTitle,
          textTitle);
    }
    // For example, if textSubTitle is missing, id is R.id.textSubTitle and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
