/*
 * Binds the online_user_list_item layout, a ConstraintLayout root, to nine directly typed views
 * plus one nested binding for an included user level tag. inflate creates the layout and passes
 * its root to bind. bind looks up each id below the root in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. For the included tag it finds the view
 * by id and hands it to UserLevelTagBinding.bind, so the nested binding exists before this one is
 * constructed. Callers reach the tag's own views through the userLevelTag field.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class OnlineUserListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView baomaiBtn;

  @NonNull
  public final ShapeTextView hostBtn;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final RelativeLayout mIVAvatar;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final ShapeImageView onlineTag;

  @NonNull
  public final LinearLayout operLayout;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final ShapeTextView settingBtn;

  /**
   * Holds a binding rather than a view; it is built from the view found under R.id.userLevelTag.
   */
  @NonNull
  public final UserLevelTagBinding userLevelTag;

  private OnlineUserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView baomaiBtn, @NonNull ShapeTextView hostBtn,
      @NonNull TextView likeCount, @NonNull RelativeLayout mIVAvatar, @NonNull TextView mTVTitle,
      @NonNull ShapeImageView onlineTag, @NonNull LinearLayout operLayout,
      @NonNull RoundImageView pic, @NonNull ShapeTextView settingBtn,
      @NonNull UserLevelTagBinding userLevelTag) {
    this.rootView = rootView;
    this.baomaiBtn = baomaiBtn;
    this.hostBtn = hostBtn;
    this.likeCount = likeCount;
    this.mIVAvatar = mIVAvatar;
    this.mTVTitle = mTVTitle;
    this.onlineTag = onlineTag;
    this.operLayout = operLayout;
    this.pic = pic;
    this.settingBtn = settingBtn;
    this.userLevelTag = userLevelTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_user_list_item, parent, false);
    // A null parent combined with attachToParent true fails at addView, so a parent is required
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineUserListItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block and is reported below.
    int id;
    // id tracks each lookup in turn, including the one for the included tag, so a missing tag is
    // reported under R.id.userLevelTag.
    missingId: {
      id = R.id.baomaiBtn;
      ShapeTextView baomaiBtn = ViewBindings.findChildViewById(rootView, id);
      if (baomaiBtn == null) {
        break missingId;
      }

      id = R.id.hostBtn;
      ShapeTextView hostBtn = ViewBindings.findChildViewById(rootView, id);
      if (hostBtn == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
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

      id = R.id.operLayout;
      LinearLayout operLayout = ViewBindings.findChildViewById(rootView, id);
      if (operLayout == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.settingBtn;
      ShapeTextView settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.userLevelTag;
      // Looked up as a plain View because the included layout is bound separately; this step only
      // checks that the view is present.
      View userLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (userLevelTag == null) {
        break missingId;
      }
      // This runs only after the tag view was found. If UserLevelTagBinding.bind throws, that
      // exception leaves this method directly and the message below is not built.
      UserLevelTagBinding binding_userLevelTag = UserLevelTagBinding.bind(userLevelTag);

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new OnlineUserListItemBinding((ConstraintLayout) rootView, baomaiBtn, hostBtn,
          likeCount, mIVAvatar, mTVTitle, onlineTag, operLayout, pic, settingBtn,
          binding_userLevelTag);
    }
    // Example: if every view through settingBtn is found but the tag is not, id is
    // R.id.userLevelTag and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
