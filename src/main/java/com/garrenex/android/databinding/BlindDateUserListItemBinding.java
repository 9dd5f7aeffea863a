/*
 * Binds the blind_date_user_list_item layout into final non-null fields. Its root is a
 * FixedAspectRatioFrameLayout. The fields are a follow container and its text, a Lottie animation
 * and its state container, a level text and its container, a nickname, a picture, a user-info text
 * and a status ShapeTextView. inflate builds the item and passes it to bind. bind looks up the ten
 * children in declaration order and either returns a complete binding or throws, naming the first
 * missing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.FixedAspectRatioFrameLayout;
import com.garrenex.android.view.widget.RoundImageView;

public final class BlindDateUserListItemBinding implements ViewBinding {
  @NonNull
  private final FixedAspectRatioFrameLayout rootView;

  /**
   * followLayout and followTxt are separate lookups, both made from rootView. The text is not
   * searched inside followLayout, so the layout may nest it anywhere under the root.
   */
  @NonNull
  public final ShapeLinearLayout followLayout;

  @NonNull
  public final TextView followTxt;

  @NonNull
  public final LottieAnimationView livingAnim;

  @NonNull
  public final ShapeLinearLayout livingState;

  @NonNull
  public final TextView miyouLevel;

  @NonNull
  public final ShapeLinearLayout miyouLevelLayout;

  @NonNull
  public final TextView nickname;

  /**
   * R.id.pic is the same constant used by BaomaiUserListItemBinding. Because lookups search only
   * below the given root, each binding finds the pic inside its own tree.
   */
  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final ShapeTextView waitStatus;

  private BlindDateUserListItemBinding(@NonNull FixedAspectRatioFrameLayout rootView,
      @NonNull ShapeLinearLayout followLayout, @NonNull TextView followTxt,
      @NonNull LottieAnimationView livingAnim, @NonNull ShapeLinearLayout livingState,
      @NonNull TextView miyouLevel, @NonNull ShapeLinearLayout miyouLevelLayout,
      @NonNull TextView nickname, @NonNull RoundImageView pic, @NonNull TextView userInfo,
      @NonNull ShapeTextView waitStatus) {
    this.rootView = rootView;
    this.followLayout = followLayout;
    this.followTxt = followTxt;
    this.livingAnim = livingAnim;
    this.livingState = livingState;
    this.miyouLevel = miyouLevel;
    this.miyouLevelLayout = miyouLevelLayout;
    this.nickname = nickname;
    this.pic = pic;
    this.userInfo = userInfo;
    this.waitStatus = waitStatus;
  }

  @Override
  @NonNull
  public FixedAspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlindDateUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlindDateUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the inflater attaching the view. A true
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.blind_date_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindDateUserListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The lookup order decides which id is reported. With both livingAnim and nickname absent, the
    // block exits at livingAnim, so only that name reaches the exception.
    missingId: {
      id = R.id.followLayout;
      ShapeLinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.followTxt;
      TextView followTxt = ViewBindings.findChildViewById(rootView, id);
      if (followTxt == null) {
        break missingId;
      }

      id = R.id.livingAnim;
      LottieAnimationView livingAnim = ViewBindings.findChildViewById(rootView, id);
      if (livingAnim == null) {
        break missingId;
      }

      id = R.id.livingState;
      ShapeLinearLayout livingState = ViewBindings.findChildViewById(rootView, id);
      if (livingState == null) {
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

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.userInfo;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.waitStatus;
      ShapeTextView waitStatus = ViewBindings.findChildViewById(rootView, id);
      if (waitStatus == null) {
        break missingId;
      }

      // The cast requires a FixedAspectRatioFrameLayout root. A layout whose root is any other
      // type throws ClassCastException here.
      return new BlindDateUserListItemBinding((FixedAspectRatioFrameLayout) rootView, followLayout,
          followTxt, livingAnim, livingState, miyouLevel, miyouLevelLayout, nickname, pic, userInfo,
          waitStatus);
    }
    // The message carries the first missing view's full resource name, which is taken from
    // whatever id was last assigned before the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
