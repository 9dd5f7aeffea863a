/*
 * Binds the item_vip_privilege layout: a FixedAspectRatioFrameLayout root with one required
 * ImageView. inflate builds the views and passes the root to bind. bind checks the single child
 * directly and throws when it is absent, so a built binding always has imageItem set.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.FixedAspectRatioFrameLayout;

public final class ItemVipPrivilegeBinding implements ViewBinding {
  @NonNull
  private final FixedAspectRatioFrameLayout rootView;

  @NonNull
  public final ImageView imageItem;

  private ItemVipPrivilegeBinding(@NonNull FixedAspectRatioFrameLayout rootView,
      @NonNull ImageView imageItem) {
    this.rootView = rootView;
    this.imageItem = imageItem;
  }

  @Override
  @NonNull
  public FixedAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPrivilegeBinding bind(@NonNull View rootView) {
    // Any ImageView subclass carrying this id is accepted.
    ImageView imageItem = ViewBindings.findChildViewById(rootView, R.id.imageItem);
    if (imageItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.imageItem)));
    }

    // Throws ClassCastException unless rootView is a FixedAspectRatioFrameLayout.
    return new ItemVipPrivilegeBinding((FixedAspectRatioFrameLayout) rootView, imageItem);
  }
}
