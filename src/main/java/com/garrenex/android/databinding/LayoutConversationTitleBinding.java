/*
 * Binds the conversation title bar's twelve child views to typed final fields, so callers can skip
 * repeated id lookups. The layout is inflated straight into a parent the caller must supply, and
 * that same parent becomes the binding root, so getRoot returns the container passed to inflate
 * rather than a view the layout created. inflate always ends in bind. bind looks up every id in a
 * fixed order and either builds the binding through the private constructor or throws, naming the
 * first id it could not find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.HeartProgressView;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutConversationTitleBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the layout was inflated into, not a
   * view of a type the layout fixes.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animAvatarLine;

  @NonNull
  public final ConstraintLayout clPrivateCenter;

  @NonNull
  public final RoundImageView imageTargetAvatar;

  @NonNull
  public final RoundImageView imageUserAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LottieAnimationView lottieIntimacyUpdate;

  @NonNull
  public final TextView textCenterTitle;

  @NonNull
  public final TextView textIntimateValue;

  @NonNull
  public final AppCompatImageView tvMore;

  @NonNull
  public final ShapeTextView tvUnReadNum;

  @NonNull
  public final HeartProgressView viewIntimacyHeart;

  @NonNull
  public final FrameLayout viewSpace;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null; the values are stored here without further checks.
   */
  private LayoutConversationTitleBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animAvatarLine, @NonNull ConstraintLayout clPrivateCenter,
      @NonNull RoundImageView imageTargetAvatar, @NonNull RoundImageView imageUserAvatar,
      @NonNull AppCompatImageView ivBack, @NonNull LottieAnimationView lottieIntimacyUpdate,
      @NonNull TextView textCenterTitle, @NonNull TextView textIntimateValue,
      @NonNull AppCompatImageView tvMore, @NonNull ShapeTextView tvUnReadNum,
      @NonNull HeartProgressView viewIntimacyHeart, @NonNull FrameLayout viewSpace) {
    this.rootView = rootView;
    this.animAvatarLine = animAvatarLine;
    this.clPrivateCenter = clPrivateCenter;
    this.imageTargetAvatar = imageTargetAvatar;
    this.imageUserAvatar = imageUserAvatar;
    this.ivBack = ivBack;
    this.lottieIntimacyUpdate = lottieIntimacyUpdate;
    this.textCenterTitle = textCenterTitle;
    this.textIntimateValue = textIntimateValue;
    this.tvMore = tvMore;
    this.tvUnReadNum = tvUnReadNum;
    this.viewIntimacyHeart = viewIntimacyHeart;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails fast with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so afterwards the title views are
    // descendants of parent, and parent is the view that bind searches.
    inflater.inflate(R.layout.layout_conversation_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutConversationTitleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view that was missing,
    // so the code after the block can report it. Reaching the return inside the block means all
    // twelve views were found.
    missingId: {
      // id is assigned before each lookup, not after, so that on a break it always holds the
      // lookup that failed.
      id = R.id.anim_avatar_line;
      LottieAnimationView animAvatarLine = ViewBindings.findChildViewById(rootView, id);
      if (animAvatarLine == null) {
        break missingId;
      }

      id = R.id.clPrivateCenter;
      ConstraintLayout clPrivateCenter = ViewBindings.findChildViewById(rootView, id);
      if (clPrivateCenter == null) {
        break missingId;
      }

      id = R.id.imageTargetAvatar;
      RoundImageView imageTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageTargetAvatar == null) {
        break missingId;
      }

      id = R.id.imageUserAvatar;
      RoundImageView imageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottieIntimacyUpdate;
      LottieAnimationView lottieIntimacyUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lottieIntimacyUpdate == null) {
        break missingId;
      }

      id = R.id.textCenterTitle;
      TextView textCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCenterTitle == null) {
        break missingId;
      }

      id = R.id.textIntimateValue;
      TextView textIntimateValue = ViewBindings.findChildViewById(rootView, id);
      if (textIntimateValue == null) {
        break missingId;
      }

      id = R.id.tvMore;
      AppCompatImageView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvUnReadNum;
      ShapeTextView tvUnReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      id = R.id.viewIntimacyHeart;
      HeartProgressView viewIntimacyHeart = ViewBindings.findChildViewById(rootView, id);
      if (viewIntimacyHeart == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      FrameLayout viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, because several parameters
      // share a type (two LottieAnimationViews, two RoundImageViews, two TextViews, two
      // AppCompatImageViews) and a swap would still compile.
      return new LayoutConversationTitleBinding(rootView, animAvatarLine, clPrivateCenter,
          imageTargetAvatar, imageUserAvatar, ivBack, lottieIntimacyUpdate, textCenterTitle,
          textIntimateValue, tvMore, tvUnReadNum, viewIntimacyHeart, viewSpace);
    }
    // Example: if anim_avatar_line is found but clPrivateCenter is not, the break leaves id equal
    // to R.id.clPrivateCenter, and the message ends in id/clPrivateCenter. Later ids are never
    // looked up once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
