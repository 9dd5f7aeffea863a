/*
 * Inflates the fragment_video_match_list layout and keeps typed references to its FrameLayout
 * root, its SmartRefreshLayout and its RecyclerView. Both inflate overloads end in bind, which
 * finds each child by id and either builds the holder or throws naming the first missing id, so
 * neither field is ever null.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentVideoMatchListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the com.scwang SmartRefreshLayout, unlike the io.rong.imkit one in the system
   * conversation binding, so code that shares refresh handling across the two must use each
   * library's own type.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefresh;

  @NonNull
  public final RecyclerView recyclerList;

  private FragmentVideoMatchListBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout mSmartRefresh, @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.mSmartRefresh = mSmartRefresh;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoMatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoMatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true requires a non-null parent, because the root is inflated unattached and then
    // added to the parent by hand.
    View root = inflater.inflate(R.layout.fragment_video_match_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoMatchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mSmartRefresh;
      SmartRefreshLayout mSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, or a ClassCastException
      // is thrown even though both children were found.
      return new FragmentVideoMatchListBinding((FrameLayout) rootView, mSmartRefresh, recyclerList);
    }
    // Example: if mSmartRefresh is missing, the first check breaks out with id at
    // R.id.mSmartRefresh, and recyclerList is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
