/*
 * Wraps an inflated room_list_item layout, a LinearLayout root with seven required children: three
 * ImageViews, two TextViews, a ShapeTextView and a RoundImageView. Every instance comes from bind,
 * which looks up the children in the order the fields are declared. It returns a binding only when
 * all seven exist and otherwise throws, naming the first one missing. The fields are public and
 * final, so a caller holding a binding can set images and text on any of them without further null
 * checks.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

/**
 * Holds only references to views; it keeps no data of its own and does nothing when the views
 * change.
 */
public final class RoomListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hotTag;

  @NonNull
  public final TextView hotValue;

  @NonNull
  public final ShapeTextView liveTag;

  /**
   * The field name mulitRoomTag matches the resource id exactly; renaming one without the other
   * breaks the lookup in bind.
   */
  @NonNull
  public final ImageView mulitRoomTag;

  @NonNull
  public final ImageView newUserIcon;

  @NonNull
  public final RoundImageView roomCoverView;

  @NonNull
  public final TextView roomOwnerName;

  private RoomListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView hotTag,
      @NonNull TextView hotValue, @NonNull ShapeTextView liveTag, @NonNull ImageView mulitRoomTag,
      @NonNull ImageView newUserIcon, @NonNull RoundImageView roomCoverView,
      @NonNull TextView roomOwnerName) {
    this.rootView = rootView;
    this.hotTag = hotTag;
    this.hotValue = hotValue;
    this.liveTag = liveTag;
    this.mulitRoomTag = mulitRoomTag;
    this.newUserIcon = newUserIcon;
    this.roomCoverView = roomCoverView;
    this.roomOwnerName = roomOwnerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes set on the root in XML have no parent to resolve them
   * against, so the three-argument form with a real parent and false is the one that keeps them.
   */
  @NonNull
  public static RoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the root view itself is returned and handed to bind.
    View root = inflater.inflate(R.layout.room_list_item, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent fails on the addView
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With seven steps the order matters for diagnosis: if both liveTag and roomOwnerName are
    // absent, the loop stops at liveTag and the message names only that id.
    missingId: {
      id = R.id.hotTag;
      ImageView hotTag = ViewBindings.findChildViewById(rootView, id);
      if (hotTag == null) {
        break missingId;
      }

      id = R.id.hotValue;
      TextView hotValue = ViewBindings.findChildViewById(rootView, id);
      if (hotValue == null) {
        break missingId;
      }

      id = R.id.liveTag;
      ShapeTextView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      id = R.id.mulitRoomTag;
      ImageView mulitRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (mulitRoomTag == null) {
        break missingId;
      }

      id = R.id.newUserIcon;
      ImageView newUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (newUserIcon == null) {
        break missingId;
      }

      id = R.id.roomCoverView;
      RoundImageView roomCoverView = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverView == null) {
        break missingId;
      }

      id = R.id.roomOwnerName;
      TextView roomOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (roomOwnerName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast then requires a LinearLayout root.
      return new RoomListItemBinding((LinearLayout) rootView, hotTag, hotValue, liveTag,
          mulitRoomTag, newUserIcon, roomCoverView, roomOwnerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers never receive a binding missing any of the
    // seven views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
