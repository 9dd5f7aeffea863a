/*
 * Inflates the fragment_share_room_friend_list layout and keeps typed references to its
 * FrameLayout root, its RecyclerView and its SmartRefreshLayout. Both inflate overloads end in
 * bind, which finds each child by id and either builds the holder or throws naming the first
 * missing id, so neither field is ever null.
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

public final class FragmentShareRoomFriendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerFriends;

  @NonNull
  public final SmartRefreshLayout viewRefresh;

  /**
   * Private, so instances come only from bind, and only after both views were found.
   */
  private FragmentShareRoomFriendListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentShareRoomFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareRoomFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false, so the inflater builds layout params from the
    // parent without adding the root to it. The flag then adds the root by hand, so passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_share_room_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareRoomFriendListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // The cast requires the layout's root element to be a FrameLayout; any other root class
      // throws ClassCastException here.
      return new FragmentShareRoomFriendListBinding((FrameLayout) rootView, recyclerFriends,
          viewRefresh);
    }
    // Example: if recyclerFriends is found but viewRefresh is absent, id is left at
    // R.id.viewRefresh, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
