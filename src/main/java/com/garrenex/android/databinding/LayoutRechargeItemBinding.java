/*
 * Binds a recharge-item layout: a ShapeLinearLayout root holding a tag image, an amount
 * ShapeTextView and a content text. inflate optionally attaches the view to a parent and then
 * calls bind. bind finds the three children by id and throws, naming the first one not found.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LayoutRechargeItemBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView imageTag;

  /**
   * This is typed as a ShapeTextView rather than a plain TextView, so the view with this id must
   * be of that class or the lookup's assignment fails.
   */
  @NonNull
  public final ShapeTextView textAmount;

  @NonNull
  public final TextView textContent;

  private LayoutRechargeItemBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView imageTag,
      @NonNull ShapeTextView textAmount, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.imageTag = imageTag;
    this.textAmount = textAmount;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so bind receives the ShapeLinearLayout itself and
    // not the parent.
    View root = inflater.inflate(R.layout.layout_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargeItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Only the descendants of rootView are searched, so an id placed on the root itself would
      // not match.
      id = R.id.imageTag;
      ImageView imageTag = ViewBindings.findChildViewById(rootView, id);
      if (imageTag == null) {
        break missingId;
      }

      id = R.id.textAmount;
      ShapeTextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ShapeLinearLayout.
      return new LayoutRechargeItemBinding((ShapeLinearLayout) rootView, imageTag, textAmount,
          textContent);
    }
    // If imageTag is missing, bind stops at once, and textAmount and textContent are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
