/*
 * Binds the fragment_gift_wall_sub_child layout to final fields, so callers skip repeated view
 * lookups. The root is a LinearLayout holding a RecyclerView and a SmartRefreshLayout. inflate
 * creates the tree and delegates to bind. bind can also wrap a root inflated elsewhere, as long as
 * both ids exist beneath it.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentGiftWallSubChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final SmartRefreshLayout viewRefresh;

  private FragmentGiftWallSubChildBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView giftList, @NonNull SmartRefreshLayout viewRefresh) {
    this.rootView = rootView;
    this.giftList = giftList;
    this.viewRefresh = viewRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWallSubChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftWallSubChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root rather than the parent.
    // Attaching is then done separately below, and bind always works on the layout's own root.
    View root = inflater.inflate(R.layout.fragment_gift_wall_sub_child, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftWallSubChildBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.giftList;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      // Reached only after giftList was found. If viewRefresh is missing, the exception names
      // viewRefresh even though giftList was resolved.
      id = R.id.viewRefresh;
      SmartRefreshLayout viewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewRefresh == null) {
        break missingId;
      }

      return new FragmentGiftWallSubChildBinding((LinearLayout) rootView, giftList, viewRefresh);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. The
    // failure surfaces as a NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
