/*
 * Binds the single-user room video layout, whose views are inflated straight into a container the
 * caller supplies. inflate adds the layout's views to that parent and then runs bind on the parent
 * itself. As a result, getRoot returns the caller's container, and every lookup searches all of
 * it. bind resolves seventeen views in a fixed order: the control bar, state frames, avatar
 * images, gift and mic icons, the none-state group, auth, join, name and description texts, and a
 * RoundTextureView. It stops at the first missing id and throws, naming that id. No overload takes
 * an attachToParent flag, because inflating here always attaches.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;
import com.garrenex.android.view.widget.RoundTextureView;

/**
 * A view binding for the layout file R.layout.layout_room_video_single.
 */
public final class LayoutRoomVideoSingleBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the caller passed to inflate or bind.
   * bind never casts it, unlike the other bindings, which cast their root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clUserControl;

  /**
   * 用户状态
   */
  @NonNull
  public final FrameLayout flUserState;

  /**
   * 无视频时标记
   */
  @NonNull
  public final FrameLayout flUserVideoNone;

  @NonNull
  public final RoundImageView imageAvatarBlur;

  /**
   * 头像
   */
  @NonNull
  public final RoundImageView imageAvatarCircle;

  @NonNull
  public final ShapeImageView imageGift;

  /**
   * 麦克风
   */
  @NonNull
  public final ShapeImageView imageMicState;

  @NonNull
  public final ImageView imageNoneState;

  @NonNull
  public final RoundImageView imageUserAvatar;

  @NonNull
  public final RelativeLayout rlNoneState;

  @NonNull
  public final ShapeTextView textAuth;

  @NonNull
  public final ShapeTextView textJoinFriend;

  @NonNull
  public final TextView textNoneState;

  @NonNull
  public final TextView textNoneStateDesc;

  @NonNull
  public final TextView textUserDesc;

  @NonNull
  public final TextView textUserName;

  @NonNull
  public final RoundTextureView textureVideo;

  /**
   * The constructor is private, so a binding can only come from bind, after all seventeen lookups
   * have returned non-null views.
   */
  private LayoutRoomVideoSingleBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clUserControl, @NonNull FrameLayout flUserState,
      @NonNull FrameLayout flUserVideoNone, @NonNull RoundImageView imageAvatarBlur,
      @NonNull RoundImageView imageAvatarCircle, @NonNull ShapeImageView imageGift,
      @NonNull ShapeImageView imageMicState, @NonNull ImageView imageNoneState,
      @NonNull RoundImageView imageUserAvatar, @NonNull RelativeLayout rlNoneState,
      @NonNull ShapeTextView textAuth, @NonNull ShapeTextView textJoinFriend,
      @NonNull TextView textNoneState, @NonNull TextView textNoneStateDesc,
      @NonNull TextView textUserDesc, @NonNull TextView textUserName,
      @NonNull RoundTextureView textureVideo) {
    this.rootView = rootView;
    this.clUserControl = clUserControl;
    this.flUserState = flUserState;
    this.flUserVideoNone = flUserVideoNone;
    this.imageAvatarBlur = imageAvatarBlur;
    this.imageAvatarCircle = imageAvatarCircle;
    this.imageGift = imageGift;
    this.imageMicState = imageMicState;
    this.imageNoneState = imageNoneState;
    this.imageUserAvatar = imageUserAvatar;
    this.rlNoneState = rlNoneState;
    this.textAuth = textAuth;
    this.textJoinFriend = textJoinFriend;
    this.textNoneState = textNoneState;
    this.textNoneStateDesc = textNoneStateDesc;
    this.textUserDesc = textUserDesc;
    this.textUserName = textUserName;
    this.textureVideo = textureVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomVideoSingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before anything is inflated. The parent is needed both as the inflation target and as the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument LayoutInflater.inflate attaches the new views to
    // parent and returns parent. That return value is ignored, and parent is passed to bind
    // directly.
    inflater.inflate(R.layout.layout_room_video_single, parent);
    // bind searches the whole parent, not only the views just inflated. A view elsewhere in parent
    // that has one of these ids and comes earlier in the search may be bound instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutRoomVideoSingleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each search. If textAuth is absent, id
    // stays R.id.textAuth, textJoinFriend and the later views are not searched, and the message
    // names textAuth.
    missingId: {
      id = R.id.clUserControl;
      // findChildViewById is generic, so the value is cast to the declared type on assignment. A
      // view of a different class under this id would throw ClassCastException here instead of
      // causing a break.
      ConstraintLayout clUserControl = ViewBindings.findChildViewById(rootView, id);
      if (clUserControl == null) {
        break missingId;
      }

      id = R.id.flUserState;
      FrameLayout flUserState = ViewBindings.findChildViewById(rootView, id);
      if (flUserState == null) {
        break missingId;
      }

      id = R.id.flUserVideoNone;
      FrameLayout flUserVideoNone = ViewBindings.findChildViewById(rootView, id);
      if (flUserVideoNone == null) {
        break missingId;
      }

      id = R.id.imageAvatarBlur;
      RoundImageView imageAvatarBlur = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarBlur == null) {
        break missingId;
      }

      id = R.id.imageAvatarCircle;
      RoundImageView imageAvatarCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarCircle == null) {
        break missingId;
      }

      id = R.id.imageGift;
      ShapeImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.imageMicState;
      ShapeImageView imageMicState = ViewBindings.findChildViewById(rootView, id);
      if (imageMicState == null) {
        break missingId;
      }

      id = R.id.imageNoneState;
      ImageView imageNoneState = ViewBindings.findChildViewById(rootView, id);
      if (imageNoneState == null) {
        break missingId;
      }

      id = R.id.imageUserAvatar;
      RoundImageView imageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageUserAvatar == null) {
        break missingId;
      }

      id = R.id.rlNoneState;
      RelativeLayout rlNoneState = ViewBindings.findChildViewById(rootView, id);
      if (rlNoneState == null) {
        break missingId;
      }

      id = R.id.textAuth;
      ShapeTextView textAuth = ViewBindings.findChildViewById(rootView, id);
      if (textAuth == null) {
        break missingId;
      }

      id = R.id.textJoinFriend;
      ShapeTextView textJoinFriend = ViewBindings.findChildViewById(rootView, id);
      if (textJoinFriend == null) {
        break missingId;
      }

      id = R.id.textNoneState;
      TextView textNoneState = ViewBindings.findChildViewById(rootView, id);
      if (textNoneState == null) {
        break missingId;
      }

      id = R.id.textNoneStateDesc;
      TextView textNoneStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (textNoneStateDesc == null) {
        break missingId;
      }

      id = R.id.textUserDesc;
      TextView textUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (textUserDesc == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.textureVideo;
      RoundTextureView textureVideo = ViewBindings.findChildViewById(rootView, id);
      if (textureVideo == null) {
        break missingId;
      }

      // rootView is passed as-is with no cast. bind therefore accepts a root of any View type, as
      // long as all seventeen ids are found beneath it.
      return new LayoutRoomVideoSingleBinding(rootView, clUserControl, flUserState, flUserVideoNone,
          imageAvatarBlur, imageAvatarCircle, imageGift, imageMicState, imageNoneState,
          imageUserAvatar, rlNoneState, textAuth, textJoinFriend, textNoneState, textNoneStateDesc,
          textUserDesc, textUserName, textureVideo);
    }
    // Reached only by a break out of the block above. The id is converted to its resource name for
    // the message. Callers see a NullPointerException, not an exception type specific to the
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
