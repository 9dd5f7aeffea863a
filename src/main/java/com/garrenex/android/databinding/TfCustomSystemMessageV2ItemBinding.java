/*
 * Gives typed access to the four children of the tf_custom_system_message_v2_item layout. bind
 * looks up image, itemLayout, systemInfo and title in that order beneath the given root, which
 * must be a ShapeLinearLayout. It builds the binding only once all four are found; the first
 * missing ID ends the walk with an exception naming it.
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

public final class TfCustomSystemMessageV2ItemBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeLinearLayout itemLayout;

  @NonNull
  public final TextView systemInfo;

  @NonNull
  public final TextView title;

  private TfCustomSystemMessageV2ItemBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView image, @NonNull ShapeLinearLayout itemLayout,
      @NonNull TextView systemInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.itemLayout = itemLayout;
    this.systemInfo = systemInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TfCustomSystemMessageV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling this without a parent leaves the root's layout_ attributes unapplied, since the
    // inflater has no parent to derive params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TfCustomSystemMessageV2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tf_custom_system_message_v2_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The inflater was told not to attach, so this is the only
      // place the root joins the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TfCustomSystemMessageV2ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ShapeLinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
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

      // The cast fails with ClassCastException if the layout root is any type other than
      // ShapeLinearLayout.
      return new TfCustomSystemMessageV2ItemBinding((ShapeLinearLayout) rootView, image, itemLayout,
          systemInfo, title);
    }
    // For example, a missing itemLayout leaves id at R.id.itemLayout, and systemInfo and title are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
