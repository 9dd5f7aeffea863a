/*
 * Binds one feed message row whose root is a ConstraintLayout. It looks up six required child
 * views and wraps the included user level tag in its own UserLevelTagBinding. inflate builds the
 * row detached and adds it to a parent only on request. bind then resolves the ids in order and
 * throws on the first one that is absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LiveRoomFeedMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView inviteBtn;

  @NonNull
  public final RelativeLayout mIVAvatar;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final ShapeImageView onlineTag;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final UserLevelTagBinding userLevelTag;

  private LiveRoomFeedMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView inviteBtn, @NonNull RelativeLayout mIVAvatar, @NonNull TextView mTVTitle,
      @NonNull ShapeImageView onlineTag, @NonNull RoundImageView pic,
      @NonNull UserLevelTagBinding userLevelTag) {
    this.rootView = rootView;
    this.inviteBtn = inviteBtn;
    this.mIVAvatar = mIVAvatar;
    this.mTVTitle = mTVTitle;
    this.onlineTag = onlineTag;
    this.pic = pic;
    this.userLevelTag = userLevelTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomFeedMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row's own layout_ attributes have no container to generate layout
    // params from, and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFeedMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the row itself and can be
    // handed to bind. A non-null parent still supplies layout params. Attaching happens by hand
    // below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_room_feed_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomFeedMessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inviteBtn;
      ShapeTextView inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.mIVAvatar;
      RelativeLayout mIVAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mIVAvatar == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      id = R.id.onlineTag;
      ShapeImageView onlineTag = ViewBindings.findChildViewById(rootView, id);
      if (onlineTag == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.userLevelTag;
      // The included layout is found as a plain View and only then wrapped. Its inner ids are
      // therefore resolved by UserLevelTagBinding, not by this method.
      View userLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (userLevelTag == null) {
        break missingId;
      }
      UserLevelTagBinding binding_userLevelTag = UserLevelTagBinding.bind(userLevelTag);

      // The cast assumes bind was given the layout's ConstraintLayout root, as inflate supplies; a
      // view of any other type throws ClassCastException.
      return new LiveRoomFeedMessageItemBinding((ConstraintLayout) rootView, inviteBtn, mIVAvatar,
          mTVTitle, onlineTag, pic, binding_userLevelTag);
    }
    // Names the first id that was not found, following the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
