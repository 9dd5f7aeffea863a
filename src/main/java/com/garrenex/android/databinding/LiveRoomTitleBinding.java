/*
 * Binds the live room title bar: fourteen required views inflated straight into a parent given by
 * the caller, which then serves as the binding's root. bind resolves each id in declaration order
 * and returns a fully populated binding only when all of them are present. Otherwise it throws,
 * naming the first missing id. Because the root is the parent and not an inflated view, getRoot
 * returns whatever container the caller chose.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.AddFollowView;
import com.garrenex.android.view.widget.GuardTopView;
import com.garrenex.android.view.widget.RoundImageView;

public final class LiveRoomTitleBinding implements ViewBinding {
  /**
   * Typed as View because it is the host container passed to bind, which inflate sets to its
   * parent.
   */
  private final View rootView;

  public final AddFollowView addFollow;

  public final ShapeImageView coseLiveBtn;

  public final ShapeTextView costRank;

  public final GuardTopView guardLayout;

  public final ShapeImageView imageCloseRoom;

  public final ShapeImageView imageCollapseRoom;

  public final LinearLayout llTitleInfo;

  public final RoundImageView ownerPic;

  public final RecyclerView recyclerAudienceShort;

  public final ShapeTextView roomNo;

  public final ShapeLinearLayout roomTitleItem;

  public final ShapeTextView textAudienceCountRoom;

  public final TextView textRoomNumber;

  public final TextView textRoomTitle;

  /**
   * Only bind calls this, and only after confirming that every argument is non-null.
   */
  private LiveRoomTitleBinding(View rootView, AddFollowView addFollow, ShapeImageView coseLiveBtn,
      ShapeTextView costRank, GuardTopView guardLayout, ShapeImageView imageCloseRoom,
      ShapeImageView imageCollapseRoom, LinearLayout llTitleInfo, RoundImageView ownerPic,
      RecyclerView recyclerAudienceShort, ShapeTextView roomNo, ShapeLinearLayout roomTitleItem,
      ShapeTextView textAudienceCountRoom, TextView textRoomNumber, TextView textRoomTitle) {
    this.rootView = rootView;
    this.addFollow = addFollow;
    this.coseLiveBtn = coseLiveBtn;
    this.costRank = costRank;
    this.guardLayout = guardLayout;
    this.imageCloseRoom = imageCloseRoom;
    this.imageCollapseRoom = imageCollapseRoom;
    this.llTitleInfo = llTitleInfo;
    this.ownerPic = ownerPic;
    this.recyclerAudienceShort = recyclerAudienceShort;
    this.roomNo = roomNo;
    this.roomTitleItem = roomTitleItem;
    this.textAudienceCountRoom = textAudienceCountRoom;
    this.textRoomNumber = textRoomNumber;
    this.textRoomTitle = textRoomTitle;
  }

  /**
   * Returns the container the title views were inflated into, not a separate title root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent because the views are added to it during inflation and then looked
   * up among its children. This class offers no detached variant.
   */
  @NonNull
  public static LiveRoomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, because @NonNull is not checked when the method runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the title content to parent so that bind(parent) can find it among parent's children.
    inflater.inflate(R.layout.live_room_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRoomTitleBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out to the error path below, with id still holding that
    // view's id.
    missingId: {
      id = R.id.addFollow;
      // Searches the descendants of rootView; the id of rootView itself is never matched.
      AddFollowView addFollow = ViewBindings.findChildViewById(rootView, id);
      if (addFollow == null) {
        break missingId;
      }

      id = R.id.coseLiveBtn;
      ShapeImageView coseLiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (coseLiveBtn == null) {
        break missingId;
      }

      id = R.id.costRank;
      ShapeTextView costRank = ViewBindings.findChildViewById(rootView, id);
      if (costRank == null) {
        break missingId;
      }

      id = R.id.guardLayout;
      GuardTopView guardLayout = ViewBindings.findChildViewById(rootView, id);
      if (guardLayout == null) {
        break missingId;
      }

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

      id = R.id.llTitleInfo;
      LinearLayout llTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTitleInfo == null) {
        break missingId;
      }

      id = R.id.ownerPic;
      RoundImageView ownerPic = ViewBindings.findChildViewById(rootView, id);
      if (ownerPic == null) {
        break missingId;
      }

      id = R.id.recyclerAudienceShort;
      // The RecyclerView is only located here. No adapter or layout manager is set in this class.
      RecyclerView recyclerAudienceShort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAudienceShort == null) {
        break missingId;
      }

      id = R.id.roomNo;
      ShapeTextView roomNo = ViewBindings.findChildViewById(rootView, id);
      if (roomNo == null) {
        break missingId;
      }

      id = R.id.roomTitleItem;
      ShapeLinearLayout roomTitleItem = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleItem == null) {
        break missingId;
      }

      id = R.id.textAudienceCountRoom;
      ShapeTextView textAudienceCountRoom = ViewBindings.findChildViewById(rootView, id);
      if (textAudienceCountRoom == null) {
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

      // The arguments follow the constructor's order. Several neighbouring parameters share the
      // types ShapeImageView, ShapeTextView or TextView, so a swap would still compile but bind
      // the wrong views.
      return new LiveRoomTitleBinding(rootView, addFollow, coseLiveBtn, costRank, guardLayout,
          imageCloseRoom, imageCollapseRoom, llTitleInfo, ownerPic, recyclerAudienceShort, roomNo,
          roomTitleItem, textAudienceCountRoom, textRoomNumber, textRoomTitle);
    }
    // Turns the failing id into its resource name so that the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
