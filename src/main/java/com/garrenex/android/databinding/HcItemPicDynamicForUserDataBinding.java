/*
 * Maps the hc_item_pic_dynamic_for_user_data layout onto eleven typed final fields. These are text
 * views, a like area, a multi-image view, a plain View named timeLine and two ShapeTextViews.
 * Callers get an instance through inflate, which builds the tree and calls bind, or through bind
 * on a tree they already have. bind finds every child below the root and checks that it is present
 * before it builds the object. A LinearLayout root and all eleven children are required; none is
 * optional.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.HCMultiImageForUserDataView;

public final class HcItemPicDynamicForUserDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final RelativeLayout firstLineItemLayout;

  @NonNull
  public final LinearLayout like;

  @NonNull
  public final TextView likeBtn;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final HCMultiImageForUserDataView mMultiView;

  @NonNull
  public final TextView mTVDescribe;

  @NonNull
  public final ShapeTextView picRemainCount;

  @NonNull
  public final View timeLine;

  @NonNull
  public final ShapeTextView topic1;

  @NonNull
  public final TextView year;

  private HcItemPicDynamicForUserDataBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull RelativeLayout firstLineItemLayout, @NonNull LinearLayout like,
      @NonNull TextView likeBtn, @NonNull TextView likeCount,
      @NonNull HCMultiImageForUserDataView mMultiView, @NonNull TextView mTVDescribe,
      @NonNull ShapeTextView picRemainCount, @NonNull View timeLine,
      @NonNull ShapeTextView topic1, @NonNull TextView year) {
    this.rootView = rootView;
    this.date = date;
    this.firstLineItemLayout = firstLineItemLayout;
    this.like = like;
    this.likeBtn = likeBtn;
    this.likeCount = likeCount;
    this.mMultiView = mMultiView;
    this.mTVDescribe = mTVDescribe;
    this.picRemainCount = picRemainCount;
    this.timeLine = timeLine;
    this.topic1 = topic1;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcItemPicDynamicForUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is left unattached and has no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcItemPicDynamicForUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the new root. When parent is given,
    // it only supplies layout parameters, and the addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.hc_item_pic_dynamic_for_user_data, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcItemPicDynamicForUserDataBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.date;
      // findChildViewById is generic, so this assignment casts the match to TextView; a view with
      // this ID of an unrelated type throws ClassCastException instead of taking the missing-ID
      // path.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.firstLineItemLayout;
      RelativeLayout firstLineItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLineItemLayout == null) {
        break missingId;
      }

      id = R.id.like;
      LinearLayout like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      TextView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.mMultiView;
      HCMultiImageForUserDataView mMultiView = ViewBindings.findChildViewById(rootView, id);
      if (mMultiView == null) {
        break missingId;
      }

      id = R.id.mTVDescribe;
      TextView mTVDescribe = ViewBindings.findChildViewById(rootView, id);
      if (mTVDescribe == null) {
        break missingId;
      }

      id = R.id.picRemainCount;
      ShapeTextView picRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (picRemainCount == null) {
        break missingId;
      }

      id = R.id.timeLine;
      View timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.topic1;
      ShapeTextView topic1 = ViewBindings.findChildViewById(rootView, id);
      if (topic1 == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new HcItemPicDynamicForUserDataBinding((LinearLayout) rootView, date,
          firstLineItemLayout, like, likeBtn, likeCount, mMultiView, mTVDescribe, picRemainCount,
          timeLine, topic1, year);
    }
    // Each break leaves id at the ID just checked, so this names the first missing view in order;
    // for example, a tree lacking likeBtn and year reports likeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
