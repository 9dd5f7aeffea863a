/*
 * Binds R.layout.hc_item_dynamic_foot, a LinearLayout root with five required children: like,
 * likeBtn, likeCount, mTVTime and viewerCount. The inflate overloads create the tree and delegate
 * to bind, which finds each child by id in that order. A missing child ends bind with a
 * NullPointerException naming it, so every field of a returned binding is non-null. The references
 * are final and set once in the private constructor.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class HcItemDynamicFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout like;

  @NonNull
  public final TextView likeBtn;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView mTVTime;

  @NonNull
  public final TextView viewerCount;

  /**
   * Private: bind is the only caller, after every lookup has succeeded.
   */
  private HcItemDynamicFootBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout like,
      @NonNull TextView likeBtn, @NonNull TextView likeCount, @NonNull TextView mTVTime,
      @NonNull TextView viewerCount) {
    this.rootView = rootView;
    this.like = like;
    this.likeBtn = likeBtn;
    this.likeCount = likeCount;
    this.mTVTime = mTVTime;
    this.viewerCount = viewerCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); no parent layout params, no attaching.
   */
  @NonNull
  public static HcItemDynamicFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcItemDynamicFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root for bind; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.hc_item_dynamic_foot, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcItemDynamicFootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first sets id, so the first null leaves id on that view. Example: if likeCount
    // is missing, like and likeBtn are found, then the block exits and mTVTime and viewerCount are
    // never searched.
    missingId: {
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

      id = R.id.mTVTime;
      TextView mTVTime = ViewBindings.findChildViewById(rootView, id);
      if (mTVTime == null) {
        break missingId;
      }

      id = R.id.viewerCount;
      TextView viewerCount = ViewBindings.findChildViewById(rootView, id);
      if (viewerCount == null) {
        break missingId;
      }

      // Reached only when all five were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new HcItemDynamicFootBinding((LinearLayout) rootView, like, likeBtn, likeCount, mTVTime,
          viewerCount);
    }
    // Converts the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
