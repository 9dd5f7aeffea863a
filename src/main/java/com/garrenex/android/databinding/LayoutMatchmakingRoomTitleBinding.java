/*
 * Gives typed access to the close and collapse buttons, a layered avatar group, the title info
 * container, a short audience list, the audience count and follow labels, and the room number and
 * title texts of the room title layout. inflate puts its views straight into a required parent,
 * which then serves as the root; bind can also be called on any view that already contains them.
 * bind checks all eleven views in field order and builds the binding only when every one is found,
 * otherwise it throws naming the first missing ID.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutMatchmakingRoomTitleBinding implements ViewBinding {
  /**
   * Holds the view given to bind; via inflate this is the caller's parent, so getRoot returns a
   * container this class did not create.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeImageView imageCloseRoom;

  @NonNull
  public final ShapeImageView imageCollapseRoom;

  @NonNull
  public final RoundImageView imageEmperorAvatar;

  @NonNull
  public final ImageView imageEmperorAvatarForeground;

  @NonNull
  public final FrameLayout imageEmperorAvatarLayout;

  @NonNull
  public final LinearLayout llTitleInfo;

  @NonNull
  public final RecyclerView recyclerAudienceShort;

  @NonNull
  public final ShapeTextView textAudienceCountRoom;

  @NonNull
  public final ShapeTextView textFollow;

  @NonNull
  public final TextView textRoomNumber;

  @NonNull
  public final TextView textRoomTitle;

  /**
   * Reached only from bind once all eleven references are non-null.
   */
  private LayoutMatchmakingRoomTitleBinding(@NonNull View rootView,
      @NonNull ShapeImageView imageCloseRoom, @NonNull ShapeImageView imageCollapseRoom,
      @NonNull RoundImageView imageEmperorAvatar,
      @NonNull ImageView imageEmperorAvatarForeground,
      @NonNull FrameLayout imageEmperorAvatarLayout, @NonNull LinearLayout llTitleInfo,
      @NonNull RecyclerView recyclerAudienceShort, @NonNull ShapeTextView textAudienceCountRoom,
      @NonNull ShapeTextView textFollow, @NonNull TextView textRoomNumber,
      @NonNull TextView textRoomTitle) {
    this.rootView = rootView;
    this.imageCloseRoom = imageCloseRoom;
    this.imageCollapseRoom = imageCollapseRoom;
    this.imageEmperorAvatar = imageEmperorAvatar;
    this.imageEmperorAvatarForeground = imageEmperorAvatarForeground;
    this.imageEmperorAvatarLayout = imageEmperorAvatarLayout;
    this.llTitleInfo = llTitleInfo;
    this.recyclerAudienceShort = recyclerAudienceShort;
    this.textAudienceCountRoom = textAudienceCountRoom;
    this.textFollow = textFollow;
    this.textRoomNumber = textRoomNumber;
    this.textRoomTitle = textRoomTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchmakingRoomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time, so this check makes the failure explicit before
    // inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added to parent by this call and its return value is dropped, so
    // parent is what bind searches.
    inflater.inflate(R.layout.layout_matchmaking_room_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMatchmakingRoomTitleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path can read the ID of the lookup that
    // broke out.
    int id;
    // Each break skips every later lookup and the return; reaching the code after the block means
    // one lookup returned null.
    missingId: {
      id = R.id.imageCloseRoom;
      ShapeImageView imageCloseRoom = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseRoom == null) {
        break missingId;
      }

      id = R.id.imageCollapseRoom;
      ShapeImageView imageCollapseRoom = ViewBindings.findChildViewById(rootView, id);
      if (imageCollapseRoom == null) {
        break missingId;
      }

      id = R.id.imageEmperorAvatar;
      RoundImageView imageEmperorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageEmperorAvatar == null) {
        break missingId;
      }

      id = R.id.imageEmperorAvatarForeground;
      ImageView imageEmperorAvatarForeground = ViewBindings.findChildViewById(rootView, id);
      if (imageEmperorAvatarForeground == null) {
        break missingId;
      }

      id = R.id.imageEmperorAvatarLayout;
      // The result is cast to FrameLayout at this assignment; if the view with this ID is of
      // another class, a ClassCastException is thrown rather than the missing-ID error.
      FrameLayout imageEmperorAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageEmperorAvatarLayout == null) {
        break missingId;
      }

      id = R.id.llTitleInfo;
      LinearLayout llTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTitleInfo == null) {
        break missingId;
      }

      id = R.id.recyclerAudienceShort;
      // Only the view is found here; nothing in this class sets its adapter or layout manager.
      RecyclerView recyclerAudienceShort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAudienceShort == null) {
        break missingId;
      }

      id = R.id.textAudienceCountRoom;
      ShapeTextView textAudienceCountRoom = ViewBindings.findChildViewById(rootView, id);
      if (textAudienceCountRoom == null) {
        break missingId;
      }

      id = R.id.textFollow;
      ShapeTextView textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
        break missingId;
      }

      id = R.id.textRoomNumber;
      TextView textRoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (textRoomNumber == null) {
        break missingId;
      }

      id = R.id.textRoomTitle;
      TextView textRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRoomTitle == null) {
        break missingId;
      }

      return new LayoutMatchmakingRoomTitleBinding(rootView, imageCloseRoom, imageCollapseRoom,
          imageEmperorAvatar, imageEmperorAvatarForeground, imageEmperorAvatarLayout, llTitleInfo,
          recyclerAudienceShort, textAudienceCountRoom, textFollow, textRoomNumber, textRoomTitle);
    }
    // Example: with imageCloseRoom and imageCollapseRoom present but imageEmperorAvatar absent, id
    // holds R.id.imageEmperorAvatar and the message ends with its resource name of the form
    // package:id/imageEmperorAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
