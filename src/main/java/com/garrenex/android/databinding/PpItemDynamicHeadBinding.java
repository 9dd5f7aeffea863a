/*
 * Binds the dynamic item header, a LinearLayout root whose eleven required children include the
 * top and bottom rows, the avatar, title, description, intimacy and level views. inflate builds
 * the tree and defers to bind, which looks up each child by id in a fixed order. bind builds the
 * binding only when all eleven are present; otherwise it throws with the name of the first missing
 * id. The fields are final and assigned once, so callers can keep the binding and update the views
 * without repeated lookups.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class PpItemDynamicHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView imageHotTag;

  @NonNull
  public final ImageView imgAnchorAction;

  @NonNull
  public final RoundImageView mIVAvatar;

  @NonNull
  public final TextView mTVDescribe;

  @NonNull
  public final ShapeTextView mTVIntimacy;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final TextView miyouLevel;

  @NonNull
  public final ShapeLinearLayout miyouLevelLayout;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView userInfo;

  /**
   * Receives the root and the eleven children in field order; only bind calls it.
   */
  private PpItemDynamicHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottom,
      @NonNull ImageView imageHotTag, @NonNull ImageView imgAnchorAction,
      @NonNull RoundImageView mIVAvatar, @NonNull TextView mTVDescribe,
      @NonNull ShapeTextView mTVIntimacy, @NonNull TextView mTVTitle, @NonNull TextView miyouLevel,
      @NonNull ShapeLinearLayout miyouLevelLayout, @NonNull LinearLayout top,
      @NonNull TextView userInfo) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.imageHotTag = imageHotTag;
    this.imgAnchorAction = imgAnchorAction;
    this.mIVAvatar = mIVAvatar;
    this.mTVDescribe = mTVDescribe;
    this.mTVIntimacy = mTVIntimacy;
    this.mTVTitle = mTVTitle;
    this.miyouLevel = miyouLevel;
    this.miyouLevelLayout = miyouLevelLayout;
    this.top = top;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpItemDynamicHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so layout_ attributes on the root have no
    // parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpItemDynamicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the header root rather than the parent;
    // attaching happens only through the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.pp_item_dynamic_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpItemDynamicHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before it runs, so when a check breaks out, id is exactly the first of
    // the eleven ids that was absent; later ids are never tried.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.image_hot_tag;
      ImageView imageHotTag = ViewBindings.findChildViewById(rootView, id);
      if (imageHotTag == null) {
        break missingId;
      }

      id = R.id.img_anchor_action;
      ImageView imgAnchorAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAnchorAction == null) {
        break missingId;
      }

      id = R.id.mIVAvatar;
      // The generic lookup is cast to RoundImageView on assignment, so a view of another type
      // under this id throws ClassCastException rather than taking the missing-view path.
      RoundImageView mIVAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mIVAvatar == null) {
        break missingId;
      }

      id = R.id.mTVDescribe;
      TextView mTVDescribe = ViewBindings.findChildViewById(rootView, id);
      if (mTVDescribe == null) {
        break missingId;
      }

      id = R.id.mTVIntimacy;
      ShapeTextView mTVIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (mTVIntimacy == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      id = R.id.miyouLevel;
      TextView miyouLevel = ViewBindings.findChildViewById(rootView, id);
      if (miyouLevel == null) {
        break missingId;
      }

      id = R.id.miyouLevelLayout;
      ShapeLinearLayout miyouLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (miyouLevelLayout == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.userInfo;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level element must be one; every
      // child passed here has already been checked non-null.
      return new PpItemDynamicHeadBinding((LinearLayout) rootView, bottom, imageHotTag,
          imgAnchorAction, mIVAvatar, mTVDescribe, mTVIntimacy, mTVTitle, miyouLevel,
          miyouLevelLayout, top, userInfo);
    }
    // A missing child surfaces as a NullPointerException whose message carries the full resource
    // name, for example ending in id/userInfo when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
