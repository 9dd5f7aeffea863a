/*
 * Inflates the fragment_system_conversation layout and keeps typed references to its FrameLayout
 * root, its refresh layout and its RecyclerView. Both inflate overloads end in bind, which finds
 * each child by id and either builds the holder or throws naming the first missing id, so neither
 * field is ever null.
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

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

public final class FragmentSystemConversationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout rcRefresh;

  @NonNull
  public final RecyclerView recyclerList;

  private FragmentSystemConversationBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout rcRefresh, @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.rcRefresh = rcRefresh;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true requires a non-null parent, because the root is inflated unattached and then
    // added to the parent by hand.
    View root = inflater.inflate(R.layout.fragment_system_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // rc_refresh is checked before recyclerList, so if both are missing the message names only
      // rc_refresh.
      id = R.id.rc_refresh;
      SmartRefreshLayout rcRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rcRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, or a ClassCastException
      // is thrown even though both children were found.
      return new FragmentSystemConversationBinding((FrameLayout) rootView, rcRefresh, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
