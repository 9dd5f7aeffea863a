/*
 * Binds the live room page layout: a RelativeLayout root that holds a FrameLayout control
 * container and a background image. Both views are required, and bind fails with the missing id's
 * name when either is absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LiveRoomPageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout controlerView;

  @NonNull
  public final ImageView roomBg;

  private LiveRoomPageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout controlerView, @NonNull ImageView roomBg) {
    this.rootView = rootView;
    this.controlerView = controlerView;
    this.roomBg = roomBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the RelativeLayout itself is returned, then adds it to parent only
    // when asked. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.live_room_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both views are missing, only controlerView is named in
      // the error.
      id = R.id.controlerView;
      FrameLayout controlerView = ViewBindings.findChildViewById(rootView, id);
      if (controlerView == null) {
        break missingId;
      }

      id = R.id.roomBg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      // The cast requires bind to receive the layout's RelativeLayout root, which is what inflate
      // passes.
      return new LiveRoomPageFragmentBinding((RelativeLayout) rootView, controlerView, roomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
