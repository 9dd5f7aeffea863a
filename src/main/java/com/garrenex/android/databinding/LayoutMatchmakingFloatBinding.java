/*
 * Gives typed access to the avatar, close button, Lottie animation view, inner constraint
 * container and rounded video texture of a floating matchmaking layout rooted in a FrameLayout.
 * inflate creates the root, optionally adds it to a parent, and passes it to bind. bind resolves
 * all five children in field order before casting the root and building the binding, and throws if
 * any is missing.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeImageView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;
import com.garrenex.android.view.widget.RoundTextureView;

public final class LayoutMatchmakingFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView imageAvatar;

  @NonNull
  public final ShapeImageView imageClose;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final ConstraintLayout rootOther;

  @NonNull
  public final RoundTextureView textureVideo;

  private LayoutMatchmakingFloatBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView imageAvatar, @NonNull ShapeImageView imageClose,
      @NonNull LottieAnimationView lottieAnim, @NonNull ConstraintLayout rootOther,
      @NonNull RoundTextureView textureVideo) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageClose = imageClose;
    this.lottieAnim = lottieAnim;
    this.rootOther = rootOther;
    this.textureVideo = textureVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchmakingFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchmakingFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the root is added by addView
    // below and bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.layout_matchmaking_float, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchmakingFloatBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the absent view; if
    // imageAvatar is present but imageClose is not, lookups stop at imageClose and the error names
    // it.
    missingId: {
      id = R.id.imageAvatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageClose;
      ShapeImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.lottieAnim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.rootOther;
      ConstraintLayout rootOther = ViewBindings.findChildViewById(rootView, id);
      if (rootOther == null) {
        break missingId;
      }

      id = R.id.textureVideo;
      RoundTextureView textureVideo = ViewBindings.findChildViewById(rootView, id);
      if (textureVideo == null) {
        break missingId;
      }

      // rootOther is a child found by ID, separate from the FrameLayout root that is cast here
      // only after all lookups succeed.
      return new LayoutMatchmakingFloatBinding((FrameLayout) rootView, imageAvatar, imageClose,
          lottieAnim, rootOther, textureVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
