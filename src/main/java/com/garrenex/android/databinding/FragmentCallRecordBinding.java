/*
 * Binds the fragment_call_record layout, where a FrameLayout root holds a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree and defers to bind. bind looks up recyclerFriends,
 * then viewRefresh, and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentCallRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerFriends;

  /**
   * Found by its own id like any other child; bind does not check how it relates to
   * recyclerFriends in the tree.
   */
  @NonNull
  public final SmartRefreshLayout viewRefresh;

  private FragmentCallRecordBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerFriends, @NonNull SmartRefreshLayout viewRefresh) {
    this.rootView = rootView;
    this.recyclerFriends = recyclerFriends;
    this.viewRefresh = viewRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_record, parent, false);
    // addView appends the root as the last child of parent; parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // recyclerFriends is checked first, so when both ids are missing the message names
      // recyclerFriends.
      id = R.id.recyclerFriends;
      RecyclerView recyclerFriends = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFriends == null) {
        break missingId;
      }

      id = R.id.viewRefresh;
      SmartRefreshLayout viewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewRefresh == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires a FrameLayout root.
      return new FragmentCallRecordBinding((FrameLayout) rootView, recyclerFriends, viewRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
