/*
 * Maps the pk_rank_list_item layout, rooted in a ConstraintLayout, onto eleven final fields so
 * that its views can be reached without repeated lookups. inflate creates the view tree, attaching
 * it to parent only on request. bind then resolves the children one after another in alphabetical
 * id order, stopping at the first that is absent. The binding is returned only when every child,
 * including the shape widgets and the HeadFrameImageView, has been found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.HeadFrameImageView;

public final class PkRankListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a RelativeLayout, so only ViewGroup methods are available on it without a cast.
   */
  @NonNull
  public final RelativeLayout mIVAvatar;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final LinearLayout mTVTitleLayout;

  @NonNull
  public final ShapeImageView onlineTag;

  @NonNull
  public final HeadFrameImageView pic;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final ShapeRelativeLayout scoreValueLayout;

  @NonNull
  public final ImageView sexImg;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final LinearLayout userLevelTag;

  /**
   * Takes the root and the eleven children in the same order bind finds them. It is kept private
   * so no instance can exist with a null view.
   */
  private PkRankListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout mIVAvatar, @NonNull TextView mTVTitle,
      @NonNull LinearLayout mTVTitleLayout, @NonNull ShapeImageView onlineTag,
      @NonNull HeadFrameImageView pic, @NonNull TextView scoreValue,
      @NonNull ShapeRelativeLayout scoreValueLayout, @NonNull ImageView sexImg,
      @NonNull TextView sort, @NonNull TextView userLevel, @NonNull LinearLayout userLevelTag) {
    this.rootView = rootView;
    this.mIVAvatar = mIVAvatar;
    this.mTVTitle = mTVTitle;
    this.mTVTitleLayout = mTVTitleLayout;
    this.onlineTag = onlineTag;
    this.pic = pic;
    this.scoreValue = scoreValue;
    this.scoreValueLayout = scoreValueLayout;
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
  public static PkRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ConstraintLayout root loses its XML layout params, and a
    // container adding it later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root receive parent's layout params, while
    // inflate still returns that root, which bind needs to search from.
    View root = inflater.inflate(R.layout.pk_rank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRankListItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Eleven lookups follow. If, say, sexImg and userLevel are both absent, id still equals
    // R.id.sexImg at the break, so only sexImg is reported and userLevel is never searched.
    missingId: {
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

      id = R.id.onlineTag;
      ShapeImageView onlineTag = ViewBindings.findChildViewById(rootView, id);
      if (onlineTag == null) {
        break missingId;
      }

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

      id = R.id.scoreValueLayout;
      ShapeRelativeLayout scoreValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreValueLayout == null) {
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

      // Reached only after all eleven lookups succeed. The cast makes a root that is not a
      // ConstraintLayout fail with ClassCastException instead of the missing-view error.
      return new PkRankListItemBinding((ConstraintLayout) rootView, mIVAvatar, mTVTitle,
          mTVTitleLayout, onlineTag, pic, scoreValue, scoreValueLayout, sexImg, sort, userLevel,
          userLevelTag);
    }
    // Runs only after a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
