/*
 * Wraps the true_love_user_list_item layout: its root ConstraintLayout and twelve child views,
 * including a Guideline, a RelativeLayout, a HeadFrameImageView, an ImageView and several
 * TextViews and LinearLayouts, are resolved once into public final fields. inflate creates the
 * view tree and immediately hands it to bind. bind can also be called on a root that already
 * exists. Every field must be found under the root, or bind throws and no binding is made.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.HeadFrameImageView;

public final class TrueLoveUserListItemBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as ConstraintLayout so callers get the concrete
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RelativeLayout mIVAvatar;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final LinearLayout mTVTitleLayout;

  @NonNull
  public final TextView nameplate;

  @NonNull
  public final TextView payLevel;

  @NonNull
  public final HeadFrameImageView pic;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final ImageView sexImg;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final LinearLayout userLevelTag;

  private TrueLoveUserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull RelativeLayout mIVAvatar, @NonNull TextView mTVTitle,
      @NonNull LinearLayout mTVTitleLayout, @NonNull TextView nameplate,
      @NonNull TextView payLevel, @NonNull HeadFrameImageView pic, @NonNull TextView scoreValue,
      @NonNull ImageView sexImg, @NonNull TextView sort, @NonNull TextView userLevel,
      @NonNull LinearLayout userLevelTag) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.mIVAvatar = mIVAvatar;
    this.mTVTitle = mTVTitle;
    this.mTVTitleLayout = mTVTitleLayout;
    this.nameplate = nameplate;
    this.payLevel = payLevel;
    this.pic = pic;
    this.scoreValue = scoreValue;
    this.sexImg = sexImg;
    this.sort = sort;
    this.userLevel = userLevel;
    this.userLevelTag = userLevelTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrueLoveUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root gets no container layout params and is not attached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrueLoveUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for root; attach stays false
    // and is done by the addView below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.true_love_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrueLoveUserListItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Twelve ids are checked in field order, and the first null exits the block to the throw
    // below. For example, with sexImg absent, the eight lookups before it succeed, id stays
    // R.id.sexImg, and sort, userLevel and userLevelTag are never looked up.
    missingId: {
      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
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

      id = R.id.mTVTitleLayout;
      LinearLayout mTVTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitleLayout == null) {
        break missingId;
      }

      id = R.id.nameplate;
      TextView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.payLevel;
      TextView payLevel = ViewBindings.findChildViewById(rootView, id);
      if (payLevel == null) {
        break missingId;
      }

      // R.id.pic, nameplate, payLevel, sort, userLevel and userLevelTag are the same id constants
      // that the list fragment binding uses. Lookups still resolve to this item's views because
      // bind searches only under the rootView it is given.
      id = R.id.pic;
      HeadFrameImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.scoreValue;
      TextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.sexImg;
      ImageView sexImg = ViewBindings.findChildViewById(rootView, id);
      if (sexImg == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.userLevel;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.userLevelTag;
      LinearLayout userLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (userLevelTag == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null. The cast requires the layout root to be
      // a ConstraintLayout; another root type throws ClassCastException here.
      return new TrueLoveUserListItemBinding((ConstraintLayout) rootView, guideLine, mIVAvatar,
          mTVTitle, mTVTitleLayout, nameplate, payLevel, pic, scoreValue, sexImg, sort, userLevel,
          userLevelTag);
    }
    // The full resource name of the first missing id, in package:type/entry form, is put into the
    // message. The error is a NullPointerException, so callers that catch it must catch that
    // class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
