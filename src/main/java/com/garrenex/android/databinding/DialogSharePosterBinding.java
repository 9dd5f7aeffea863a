/*
 * Gives typed access to the views of the dialog_share_poster layout, including a BannerViewPager
 * for posters and a row of share targets. inflate builds the layout and passes its root to bind,
 * or a caller binds an already inflated root directly. bind takes the root itself as clRoot, then
 * resolves twelve required children in a fixed order and builds the holder only after all of them
 * are found. The first missing child ends binding with a NullPointerException that names its
 * resource, so no field is ever null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.garrenex.android.R;
import com.zhpan.bannerview.BannerViewPager;

public final class DialogSharePosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind uses the root itself for this field. Changes made
   * through clRoot are changes to getRoot().
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageQQ;

  @NonNull
  public final ImageView imageShareLink;

  @NonNull
  public final ImageView imageWx;

  @NonNull
  public final ImageView imageWxFriendCircle;

  @NonNull
  public final BannerViewPager pagerPoster;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView textQQ;

  @NonNull
  public final TextView textShareLink;

  @NonNull
  public final TextView textWx;

  @NonNull
  public final TextView textWxFriendCircle;

  @NonNull
  public final ShapeView viewBg;

  /**
   * Private, so instances are built only by bind after every lookup has passed.
   */
  private DialogSharePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView imageClose, @NonNull ImageView imageQQ,
      @NonNull ImageView imageShareLink, @NonNull ImageView imageWx,
      @NonNull ImageView imageWxFriendCircle, @NonNull BannerViewPager pagerPoster,
      @NonNull LinearLayout shareLayout, @NonNull TextView textQQ, @NonNull TextView textShareLink,
      @NonNull TextView textWx, @NonNull TextView textWxFriendCircle, @NonNull ShapeView viewBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.imageClose = imageClose;
    this.imageQQ = imageQQ;
    this.imageShareLink = imageShareLink;
    this.imageWx = imageWx;
    this.imageWxFriendCircle = imageWxFriendCircle;
    this.pagerPoster = pagerPoster;
    this.shareLayout = shareLayout;
    this.textQQ = textQQ;
    this.textShareLink = textShareLink;
    this.textWx = textWx;
    this.textWxFriendCircle = textWxFriendCircle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params computed from parent, while the
    // inflater still returns the root rather than parent. When attachToParent is true, parent must
    // be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePosterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id left at the failing id. Because checks run in
    // this order, a layout missing both imageClose and viewBg reports imageClose.
    missingId: {
      // The root needs no lookup, so clRoot can never be null. This cast also runs before any
      // child lookup, so a root of the wrong type fails with ClassCastException before any missing
      // child is reported.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageQQ;
      ImageView imageQQ = ViewBindings.findChildViewById(rootView, id);
      if (imageQQ == null) {
        break missingId;
      }

      id = R.id.imageShareLink;
      ImageView imageShareLink = ViewBindings.findChildViewById(rootView, id);
      if (imageShareLink == null) {
        break missingId;
      }

      id = R.id.imageWx;
      ImageView imageWx = ViewBindings.findChildViewById(rootView, id);
      if (imageWx == null) {
        break missingId;
      }

      id = R.id.imageWxFriendCircle;
      ImageView imageWxFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageWxFriendCircle == null) {
        break missingId;
      }

      id = R.id.pagerPoster;
      // Its type comes from a third-party library. A view with this id of another class throws
      // ClassCastException at this assignment rather than being treated as missing.
      BannerViewPager pagerPoster = ViewBindings.findChildViewById(rootView, id);
      if (pagerPoster == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.textQQ;
      TextView textQQ = ViewBindings.findChildViewById(rootView, id);
      if (textQQ == null) {
        break missingId;
      }

      id = R.id.textShareLink;
      TextView textShareLink = ViewBindings.findChildViewById(rootView, id);
      if (textShareLink == null) {
        break missingId;
      }

      id = R.id.textWx;
      TextView textWx = ViewBindings.findChildViewById(rootView, id);
      if (textWx == null) {
        break missingId;
      }

      id = R.id.textWxFriendCircle;
      TextView textWxFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (textWxFriendCircle == null) {
        break missingId;
      }

      id = R.id.viewBg;
      ShapeView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside clRoot, so both fields refer to the same
      // ConstraintLayout.
      return new DialogSharePosterBinding((ConstraintLayout) rootView, clRoot, imageClose, imageQQ,
          imageShareLink, imageWx, imageWxFriendCircle, pagerPoster, shareLayout, textQQ,
          textShareLink, textWx, textWxFriendCircle, viewBg);
    }
    // Builds the message from the resource name of whichever id failed last, e.g. the entry for
    // R.id.pagerPoster if the banner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
