/*
 * Wraps the true_love_user_list_fragment layout: the root FrameLayout and fourteen child views,
 * among them a RecyclerView, a SmartRefreshLayout, a HeadFrameImageView and several ShapeTextView
 * and TextView fields, are resolved once and kept in public final fields. inflate builds the tree
 * and delegates to bind; bind can also be used on a tree inflated by other means. All fourteen ids
 * are required, so any one of them missing from the layout makes bind throw instead of returning a
 * partly filled binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.HeadFrameImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TrueLoveUserListFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as FrameLayout so callers get the concrete
   * root type without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView goSndGift;

  @NonNull
  public final ShapeTextView img;

  @NonNull
  public final RecyclerView mRVAnchor;

  @NonNull
  public final SmartRefreshLayout mSmartAnchor;

  @NonNull
  public final ShapeRelativeLayout mineViewsLayout;

  @NonNull
  public final TextView nameplate;

  @NonNull
  public final LinearLayout nickLayout;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView payLevel;

  @NonNull
  public final HeadFrameImageView pic;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final LinearLayout userLevelTag;

  private TrueLoveUserListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView goSndGift, @NonNull ShapeTextView img,
      @NonNull RecyclerView mRVAnchor, @NonNull SmartRefreshLayout mSmartAnchor,
      @NonNull ShapeRelativeLayout mineViewsLayout, @NonNull TextView nameplate,
      @NonNull LinearLayout nickLayout, @NonNull TextView nickName, @NonNull TextView payLevel,
      @NonNull HeadFrameImageView pic, @NonNull TextView sort, @NonNull TextView tips,
      @NonNull TextView userLevel, @NonNull LinearLayout userLevelTag) {
    this.rootView = rootView;
    this.goSndGift = goSndGift;
    this.img = img;
    this.mRVAnchor = mRVAnchor;
    this.mSmartAnchor = mSmartAnchor;
    this.mineViewsLayout = mineViewsLayout;
    this.nameplate = nameplate;
    this.nickLayout = nickLayout;
    this.nickName = nickName;
    this.payLevel = payLevel;
    this.pic = pic;
    this.sort = sort;
    this.tips = tips;
    this.userLevel = userLevel;
    this.userLevelTag = userLevelTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrueLoveUserListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root gets no container layout params and is not attached. The caller
    // must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrueLoveUserListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that adding to parent happens only through the explicit addView
    // below. If attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.true_love_user_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrueLoveUserListFragmentBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Fourteen lookups run in field order, and each stops the block on null. Because every field
    // is required, removing or renaming any one of these ids in the layout, even for a view no
    // caller uses, makes every bind of this layout throw. For example, if only nickName is
    // missing, the first six lookups succeed, and id is left at R.id.nickName when the break
    // happens.
    missingId: {
      id = R.id.goSndGift;
      ShapeTextView goSndGift = ViewBindings.findChildViewById(rootView, id);
      if (goSndGift == null) {
        break missingId;
      }

      // img is declared as ShapeTextView; if the view with this id has a different type, the
      // assignment fails with ClassCastException rather than a null.
      id = R.id.img;
      ShapeTextView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.mRVAnchor;
      RecyclerView mRVAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mRVAnchor == null) {
        break missingId;
      }

      id = R.id.mSmartAnchor;
      SmartRefreshLayout mSmartAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mSmartAnchor == null) {
        break missingId;
      }

      id = R.id.mineViewsLayout;
      ShapeRelativeLayout mineViewsLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineViewsLayout == null) {
        break missingId;
      }

      id = R.id.nameplate;
      TextView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.nickLayout;
      LinearLayout nickLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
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

      id = R.id.sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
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

      // Only reached when all fourteen views were found. The cast requires the layout root to be a
      // FrameLayout; a different root type fails here with ClassCastException.
      return new TrueLoveUserListFragmentBinding((FrameLayout) rootView, goSndGift, img, mRVAnchor,
          mSmartAnchor, mineViewsLayout, nameplate, nickLayout, nickName, payLevel, pic, sort,
          tips, userLevel, userLevelTag);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message names the
    // first missing view by its layout id. Views after it in the lookup order are not checked, so
    // one failure can hide others.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
