/*
 * Gives typed access to the four children of the tf_custom_system_message_item layout, whose root
 * must be a ShapeLinearLayout. inflate builds the tree, and bind resolves image, itemLaout,
 * systemInfo and title in that order. It constructs the binding only when all four exist, and
 * otherwise throws with the name of the first missing ID.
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
import com.garrenex.android.R;

public final class TfCustomSystemMessageItemBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Found beneath the root by its own ID, so it is a separate view from the one getRoot returns,
   * even though both share a type.
   */
  @NonNull
  public final ShapeLinearLayout itemLaout;

  @NonNull
  public final TextView systemInfo;

  @NonNull
  public final TextView title;

  private TfCustomSystemMessageItemBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView image, @NonNull ShapeLinearLayout itemLaout,
      @NonNull TextView systemInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.itemLaout = itemLaout;
    this.systemInfo = systemInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TfCustomSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TfCustomSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout's own root. Attaching, when asked
    // for, is left to addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.tf_custom_system_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TfCustomSystemMessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemLaout;
      ShapeLinearLayout itemLaout = ViewBindings.findChildViewById(rootView, id);
      if (itemLaout == null) {
        break missingId;
      }

      id = R.id.systemInfo;
      TextView systemInfo = ViewBindings.findChildViewById(rootView, id);
      if (systemInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TfCustomSystemMessageItemBinding((ShapeLinearLayout) rootView, image, itemLaout,
          systemInfo, title);
    }
    // If only title is missing, id still holds R.id.title at this point, so the message names
    // title even though the other three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
