/*
 * Holds typed references to the twelve required views of the R.layout.guard_user_list_item layout,
 * whose root is a ConstraintLayout. Either inflate overload builds the view tree and hands its
 * root to bind, or a caller with an existing root calls bind directly. bind looks up each child by
 * id and throws if any is absent, so every public field of a returned instance is non-null. All
 * fields are final and set only by the private constructor, so the references stay fixed for the
 * life of the binding.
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

import com.hjq.shape.view.ShapeImageView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.HeadFrameImageView;

/**
 * The items of the Guard user list.
 */
public final class GuardUserListItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so a root of any other type fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adminTag;

  @NonNull
  public final TextView guardLevelInfo;

  @NonNull
  public final Guideline line;

  @NonNull
  public final RelativeLayout mIVAvatar;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final LinearLayout mTVTitleLayout;

  @NonNull
  public final ShapeImageView onlineTag;

  @NonNull
  public final TextView payLevel;

  @NonNull
  public final HeadFrameImageView pic;

  @NonNull
  public final ImageView sexImg;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final LinearLayout userLevelTag;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private GuardUserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adminTag, @NonNull TextView guardLevelInfo,
      @NonNull Guideline line, @NonNull RelativeLayout mIVAvatar, @NonNull TextView mTVTitle,
      @NonNull LinearLayout mTVTitleLayout, @NonNull ShapeImageView onlineTag,
      @NonNull TextView payLevel, @NonNull HeadFrameImageView pic,
      @NonNull ImageView sexImg, @NonNull TextView userLevel,
      @NonNull LinearLayout userLevelTag) {
    this.rootView = rootView;
    this.adminTag = adminTag;
    this.guardLevelInfo = guardLevelInfo;
    this.line = line;
    this.mIVAvatar = mIVAvatar;
    this.mTVTitle = mTVTitle;
    this.mTVTitleLayout = mTVTitleLayout;
    this.onlineTag = onlineTag;
    this.payLevel = payLevel;
    this.pic = pic;
    this.sexImg = sexImg;
    this.userLevel = userLevel;
    this.userLevelTag = userLevelTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root gets no parent-derived
   * layout params and stays unattached.
   */
  @NonNull
  public static GuardUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it, while false keeps the
    // returned view as the layout root itself, which bind needs; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.guard_user_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardUserListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so the first null lookup breaks out with id
    // naming exactly that view, and later views are never searched. Example: if adminTag is found
    // but guardLevelInfo is not, the block exits at the second check with id equal to
    // R.id.guardLevelInfo.
    missingId: {
      id = R.id.adminTag;
      ImageView adminTag = ViewBindings.findChildViewById(rootView, id);
      if (adminTag == null) {
        break missingId;
      }

      id = R.id.guardLevelInfo;
      TextView guardLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (guardLevelInfo == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.onlineTag;
      ShapeImageView onlineTag = ViewBindings.findChildViewById(rootView, id);
      if (onlineTag == null) {
        break missingId;
      }

      id = R.id.payLevel;
      TextView payLevel = ViewBindings.findChildViewById(rootView, id);
      if (payLevel == null) {
        break missingId;
      }

      id = R.id.pic;
      HeadFrameImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.sexImg;
      ImageView sexImg = ViewBindings.findChildViewById(rootView, id);
      if (sexImg == null) {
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

      // Reached only when all twelve lookups succeeded.
      return new GuardUserListItemBinding((ConstraintLayout) rootView, adminTag, guardLevelInfo,
          line, mIVAvatar, mTVTitle, mTVTitleLayout, onlineTag, payLevel, pic, sexImg, userLevel,
          userLevelTag);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name, and the exception carries that name to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
