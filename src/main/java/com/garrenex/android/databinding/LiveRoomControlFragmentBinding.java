/*
 * Binds the live room control fragment layout, a ConstraintLayout root holding one ViewPager2
 * exposed as roomPager. inflate builds the tree and bind resolves the pager by ID, returning the
 * holder or throwing if it is absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garrenex.android.R;

public final class LiveRoomControlFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 roomPager;

  private LiveRoomControlFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 roomPager) {
    this.rootView = rootView;
    this.roomPager = roomPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomControlFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is responsible for placing getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomControlFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_control_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomControlFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.roomPager;
      ViewPager2 roomPager = ViewBindings.findChildViewById(rootView, id);
      if (roomPager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; a view of another
      // type throws ClassCastException here.
      return new LiveRoomControlFragmentBinding((ConstraintLayout) rootView, roomPager);
    }
    // When roomPager is absent, id still holds R.id.roomPager, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
