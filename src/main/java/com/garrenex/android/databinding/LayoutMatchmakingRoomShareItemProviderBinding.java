/*
 * Gives typed access to the enter-room label and the invite name text of a room share item layout
 * rooted in a RelativeLayout. inflate creates and optionally attaches the root, then bind finds
 * both children and casts the root, throwing if either child is missing.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LayoutMatchmakingRoomShareItemProviderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeTextView textEnterRoom;

  @NonNull
  public final TextView textNameInvite;

  private LayoutMatchmakingRoomShareItemProviderBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeTextView textEnterRoom, @NonNull TextView textNameInvite) {
    this.rootView = rootView;
    this.textEnterRoom = textEnterRoom;
    this.textNameInvite = textNameInvite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchmakingRoomShareItemProviderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached item with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchmakingRoomShareItemProviderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take parent-specific layout params
    // while attaching stays under attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_matchmaking_room_share_item_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchmakingRoomShareItemProviderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only two lookups: if textEnterRoom is absent, textNameInvite is never checked and the
      // error names textEnterRoom.
      id = R.id.textEnterRoom;
      ShapeTextView textEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (textEnterRoom == null) {
        break missingId;
      }

      id = R.id.textNameInvite;
      TextView textNameInvite = ViewBindings.findChildViewById(rootView, id);
      if (textNameInvite == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout is rejected by this cast only after both children were
      // found.
      return new LayoutMatchmakingRoomShareItemProviderBinding((RelativeLayout) rootView,
          textEnterRoom, textNameInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
