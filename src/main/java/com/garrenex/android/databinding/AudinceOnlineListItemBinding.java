/*
 * Binds the audince_online_list_item layout, a ConstraintLayout holding twelve named children.
 * These include a Guideline, nested layouts such as mIVAvatar and mTVTitleLayout, and a
 * HeadFrameImageView. The two inflate methods create the hierarchy and pass its root to bind, and
 * bind also serves callers that already hold an inflated view. Every child is resolved once in a
 * fixed order: either all twelve references end up in the final fields or construction fails with
 * an exception naming the first missing id.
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
 * Instances cannot change once built; the private constructor is reached only through bind.
 */
public final class AudinceOnlineListItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ConstraintLayout, so callers can use constraint APIs without
   * a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adminTag;

  @NonNull
  public final TextView fansLevel;

  /**
   * A Guideline is a layout helper that draws nothing, but it is still required here, so removing
   * its id from the layout makes bind throw.
   */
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
   * Takes the views in the same order bind looks them up and assigns them without checks.
   */
  private AudinceOnlineListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adminTag, @NonNull TextView fansLevel, @NonNull Guideline line,
      @NonNull RelativeLayout mIVAvatar, @NonNull TextView mTVTitle,
      @NonNull LinearLayout mTVTitleLayout, @NonNull ShapeImageView onlineTag,
      @NonNull TextView payLevel, @NonNull HeadFrameImageView pic, @NonNull ImageView sexImg,
      @NonNull TextView userLevel, @NonNull LinearLayout userLevelTag) {
    this.rootView = rootView;
    this.adminTag = adminTag;
    this.fansLevel = fansLevel;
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
   * With no parent, the root's layout attributes yield no params; the three-argument form with a
   * parent and false keeps those params without attaching.
   */
  @NonNull
  public static AudinceOnlineListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudinceOnlineListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root; attaching, when asked,
    // happens in the next step.
    View root = inflater.inflate(R.layout.audince_online_list_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudinceOnlineListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id trails the lookups, so when any check breaks out it holds the id just searched. With
    // adminTag through payLevel present and pic missing, id is R.id.pic, and sexImg, userLevel and
    // userLevelTag are never searched.
    missingId: {
      id = R.id.adminTag;
      ImageView adminTag = ViewBindings.findChildViewById(rootView, id);
      if (adminTag == null) {
        break missingId;
      }

      id = R.id.fansLevel;
      TextView fansLevel = ViewBindings.findChildViewById(rootView, id);
      if (fansLevel == null) {
        break missingId;
      }

      id = R.id.line;
      // The lookup is by id under rootView; the Guideline is found like any other child.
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
      // pic is typed HeadFrameImageView; a different view class with this id fails with
      // ClassCastException rather than reaching the null check.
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

      // Reached only with all twelve views found; the cast requires the root to be a
      // ConstraintLayout.
      return new AudinceOnlineListItemBinding((ConstraintLayout) rootView, adminTag, fansLevel,
          line, mIVAvatar, mTVTitle, mTVTitleLayout, onlineTag, payLevel, pic, sexImg, userLevel,
          userLevelTag);
    }
    // The message is built from the resource name, so a layout mismatch is readable in the stack
    // trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
