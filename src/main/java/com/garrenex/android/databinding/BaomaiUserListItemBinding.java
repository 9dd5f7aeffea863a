/*
 * Binds the baomai_user_list_item layout into final non-null fields. The layout is a
 * ConstraintLayout row with an invite button, an avatar container, a title, an online tag, a
 * picture and a nested user-level layout. inflate builds the row and hands its root to bind. bind
 * looks up each child in a fixed order and wraps the nested layout's view in UserLevelTagBinding.
 * It either returns a complete binding or throws, naming the first id it could not find.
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

public final class BaomaiUserListItemBinding implements ViewBinding {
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

  /**
   * This field is typed as the nested layout's binding, not as a View. bind builds it from the
   * child view found under the userLevelTag id.
   */
  @NonNull
  public final UserLevelTagBinding userLevelTag;

  private BaomaiUserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView inviteBtn, @NonNull RelativeLayout mIVAvatar,
      @NonNull TextView mTVTitle, @NonNull ShapeImageView onlineTag, @NonNull RoundImageView pic,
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
  public static BaomaiUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaomaiUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true, the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.baomai_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaomaiUserListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run from inviteBtn to userLevelTag. If onlineTag is found but pic is missing, the
    // block is left with id equal to R.id.pic, and later views are never searched.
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
      View userLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (userLevelTag == null) {
        break missingId;
      }
      // The nested binding is built only after its view was found, so UserLevelTagBinding.bind is
      // never handed null from here. Anything it throws propagates past this method's missing-id
      // exception.
      UserLevelTagBinding binding_userLevelTag = UserLevelTagBinding.bind(userLevelTag);

      return new BaomaiUserListItemBinding((ConstraintLayout) rootView, inviteBtn, mIVAvatar,
          mTVTitle, onlineTag, pic, binding_userLevelTag);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
