/*
 * Wraps the fragment_friend_list layout so callers get its animation view, friend list and refresh
 * layout as typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind searches for the three children in a fixed order. It either
 * returns a binding whose fields are all non-null or throws naming the first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.garrenex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentFriendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView imgAnim;

  @NonNull
  public final RecyclerView recyclerFriends;

  @NonNull
  public final SmartRefreshLayout viewRefresh;

  private FragmentFriendListBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView imgAnim, @NonNull RecyclerView recyclerFriends,
      @NonNull SmartRefreshLayout viewRefresh) {
    this.rootView = rootView;
    this.imgAnim = imgAnim;
    this.recyclerFriends = recyclerFriends;
    this.viewRefresh = viewRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so bind receives the new layout root rather than the
   * parent. A non-null parent still lets the root get layout params from it. When attachToParent
   * is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendListBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.imgAnim;
      LottieAnimationView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
        break missingId;
      }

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

      // The layout's top element must be a FrameLayout. Any other root type fails on this cast
      // with ClassCastException instead of the missing-view error.
      return new FragmentFriendListBinding((FrameLayout) rootView, imgAnim, recyclerFriends,
          viewRefresh);
    }
    // Example: if imgAnim is found but recyclerFriends is not, the block exits with id still
    // R.id.recyclerFriends and viewRefresh is never searched. getResourceName then gives the full
    // package:type/entry form, ending in id/recyclerFriends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
