/*
 * Binds the create_and_join_room_dialog layout to typed fields: a FrameLayout root with left and
 * right buttons, a protocol text, a CheckedTextView, a copy image, a title and a room id text.
 * inflate creates the views and passes the root to bind, which can also be used on its own with a
 * root that is already inflated. bind resolves the seven children in declaration order and either
 * builds the object with all of them or throws on the first that is absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class CreateAndJoinRoomDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView chatroomProtocol;

  /**
   * A CheckedTextView, which carries a checked state in addition to its text.
   */
  @NonNull
  public final CheckedTextView check;

  @NonNull
  public final ImageView copyRoomId;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final TextView roomId;

  private CreateAndJoinRoomDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull TextView chatroomProtocol,
      @NonNull CheckedTextView check, @NonNull ImageView copyRoomId, @NonNull TextView mTVTitle,
      @NonNull TextView roomId) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.chatroomProtocol = chatroomProtocol;
    this.check = check;
    this.copyRoomId = copyRoomId;
    this.mTVTitle = mTVTitle;
    this.roomId = roomId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAndJoinRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAndJoinRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent generate layout params for the root
    // without adding it yet.
    View root = inflater.inflate(R.layout.create_and_join_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAndJoinRoomDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // If more than one child is missing, the message names only the first in this order, btnLeft
      // before btnRight and so on, so later gaps show up only after that one is resolved.
      id = R.id.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.chatroomProtocol;
      TextView chatroomProtocol = ViewBindings.findChildViewById(rootView, id);
      if (chatroomProtocol == null) {
        break missingId;
      }

      id = R.id.check;
      CheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.copyRoomId;
      ImageView copyRoomId = ViewBindings.findChildViewById(rootView, id);
      if (copyRoomId == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      id = R.id.roomId;
      TextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      // The FrameLayout cast holds only while the layout's root is a FrameLayout; binding a view
      // of another type throws ClassCastException.
      return new CreateAndJoinRoomDialogBinding((FrameLayout) rootView, btnLeft, btnRight,
          chatroomProtocol, check, copyRoomId, mTVTitle, roomId);
    }
    // Example: with roomId absent, the break leaves id as R.id.roomId and the message ends with
    // package:id/roomId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
