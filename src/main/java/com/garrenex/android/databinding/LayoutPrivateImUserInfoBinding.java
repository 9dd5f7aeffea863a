/*
 * Binds the private-IM user-info layout, a LinearLayout holding an avatar, a name, badge icons and
 * an album strip of five round thumbnails. inflate builds the tree and hands its root to bind.
 * bind resolves fifteen children by id in a fixed order and aborts with a NullPointerException
 * naming the first one missing. A binding is only created through bind, so every public field
 * holds a view that was actually found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutPrivateImUserInfoBinding implements ViewBinding {
  /**
   * This is the LinearLayout passed to bind; getRoot returns it, and no public field exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAuth;

  @NonNull
  public final RoundImageView imageAvatar;

  /**
   * imageOne through imageFive are separate fields, not an array, so code that fills the album
   * must address each one by name.
   */
  @NonNull
  public final RoundImageView imageFive;

  @NonNull
  public final RoundImageView imageFour;

  @NonNull
  public final RoundImageView imageOne;

  @NonNull
  public final ImageView imageRealName;

  @NonNull
  public final RoundImageView imageThree;

  @NonNull
  public final RoundImageView imageTwo;

  @NonNull
  public final ImageView imageVipTag;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llNameInfo;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView textAlbumTitle;

  @NonNull
  public final TextView textName;

  /**
   * The constructor is private, so instances come only from bind, which passes a found, non-null
   * view for every argument.
   */
  private LayoutPrivateImUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAuth, @NonNull RoundImageView imageAvatar,
      @NonNull RoundImageView imageFive, @NonNull RoundImageView imageFour,
      @NonNull RoundImageView imageOne, @NonNull ImageView imageRealName,
      @NonNull RoundImageView imageThree, @NonNull RoundImageView imageTwo,
      @NonNull ImageView imageVipTag, @NonNull LinearLayout llAlbum,
      @NonNull LinearLayout llNameInfo, @NonNull LinearLayout llUserInfo,
      @NonNull RelativeLayout rlUserInfo, @NonNull TextView textAlbumTitle,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageAuth = imageAuth;
    this.imageAvatar = imageAvatar;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageRealName = imageRealName;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.imageVipTag = imageVipTag;
    this.llAlbum = llAlbum;
    this.llNameInfo = llNameInfo;
    this.llUserInfo = llUserInfo;
    this.rlUserInfo = rlUserInfo;
    this.textAlbumTitle = textAlbumTitle;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivateImUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivateImUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because a true value would make inflate return
    // the parent, and bind's cast to LinearLayout would then fail.
    View root = inflater.inflate(R.layout.layout_private_im_user_info, parent, false);
    // A true attachToParent requires a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivateImUserInfoBinding bind(@NonNull View rootView) {
    // The first missing child breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // The lookups run in the order below, so when several ids are missing, the error always
      // names the earliest one, for example imageAuth before imageAvatar.
      id = R.id.imageAuth;
      ImageView imageAuth = ViewBindings.findChildViewById(rootView, id);
      if (imageAuth == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView but never rootView itself, so the
      // thumbnails can sit inside llAlbum and still be found from the root.
      id = R.id.imageFive;
      RoundImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.imageFour;
      RoundImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.imageOne;
      RoundImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageRealName;
      ImageView imageRealName = ViewBindings.findChildViewById(rootView, id);
      if (imageRealName == null) {
        break missingId;
      }

      id = R.id.imageThree;
      RoundImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      RoundImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.imageVipTag;
      ImageView imageVipTag = ViewBindings.findChildViewById(rootView, id);
      if (imageVipTag == null) {
        break missingId;
      }

      id = R.id.llAlbum;
      LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.llNameInfo;
      LinearLayout llNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNameInfo == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      // The generic lookup does not check the view's type, so if the view with this id is not a
      // RelativeLayout, the assignment fails with ClassCastException instead of a null result.
      id = R.id.rlUserInfo;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.textAlbumTitle;
      TextView textAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAlbumTitle == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Only the root needs an explicit cast; a root that is not a LinearLayout throws
      // ClassCastException only after all fifteen lookups succeeded.
      return new LayoutPrivateImUserInfoBinding((LinearLayout) rootView, imageAuth, imageAvatar,
          imageFive, imageFour, imageOne, imageRealName, imageThree, imageTwo, imageVipTag, llAlbum,
          llNameInfo, llUserInfo, rlUserInfo, textAlbumTitle, textName);
    }
    // id is the last value assigned before the break, so it always matches the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
