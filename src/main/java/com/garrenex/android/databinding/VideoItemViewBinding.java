/*
 * Binds a video tile made of a TextureView, an actor info strip, a follow button, three ranking
 * avatars, a mute icon and PK result views. Unlike the other bindings, the layout is inflated
 * straight into a caller-supplied parent, and that parent itself becomes the root. The binding
 * therefore does not own a root of its own. bind then finds all twelve children under that root
 * and throws on the first absent one.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class VideoItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeLinearLayout actorInfoLayout;

  @NonNull
  public final TextView actorNick;

  @NonNull
  public final RoundImageView actorPic;

  @NonNull
  public final ImageView addFollow;

  @NonNull
  public final RoundImageView headPic1;

  @NonNull
  public final RoundImageView headPic2;

  @NonNull
  public final RoundImageView headPic3;

  @NonNull
  public final ShapeImageView muteImg;

  @NonNull
  public final ImageView pkResult;

  @NonNull
  public final ShapeTextView pkValue;

  @NonNull
  public final LinearLayout userRankLayout;

  @NonNull
  public final TextureView videoView;

  private VideoItemViewBinding(@NonNull View rootView,
      @NonNull ShapeLinearLayout actorInfoLayout, @NonNull TextView actorNick,
      @NonNull RoundImageView actorPic, @NonNull ImageView addFollow,
      @NonNull RoundImageView headPic1, @NonNull RoundImageView headPic2,
      @NonNull RoundImageView headPic3, @NonNull ShapeImageView muteImg,
      @NonNull ImageView pkResult, @NonNull ShapeTextView pkValue,
      @NonNull LinearLayout userRankLayout, @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.actorInfoLayout = actorInfoLayout;
    this.actorNick = actorNick;
    this.actorPic = actorPic;
    this.addFollow = addFollow;
    this.headPic1 = headPic1;
    this.headPic2 = headPic2;
    this.headPic3 = headPic3;
    this.muteImg = muteImg;
    this.pkResult = pkResult;
    this.pkValue = pkValue;
    this.userRankLayout = userRankLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form is offered; parent is required because the layout's views are
   * added into it.
   */
  @NonNull
  public static VideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the @NonNull annotation alone does not stop a null argument at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent, so the return value is not needed.
    inflater.inflate(R.layout.video_item_view, parent);
    // Binding against parent means the lookups search all of parent's children, not only the ones
    // this call just added.
    return bind(parent);
  }

  @NonNull
  public static VideoItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups follow field order, from actorInfoLayout to videoView. For example, a missing
    // muteImg leaves id at R.id.muteImg after seven successful lookups, and that name is reported.
    missingId: {
      id = R.id.actorInfoLayout;
      ShapeLinearLayout actorInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (actorInfoLayout == null) {
        break missingId;
      }

      id = R.id.actorNick;
      TextView actorNick = ViewBindings.findChildViewById(rootView, id);
      if (actorNick == null) {
        break missingId;
      }

      id = R.id.actorPic;
      RoundImageView actorPic = ViewBindings.findChildViewById(rootView, id);
      if (actorPic == null) {
        break missingId;
      }

      id = R.id.addFollow;
      ImageView addFollow = ViewBindings.findChildViewById(rootView, id);
      if (addFollow == null) {
        break missingId;
      }

      id = R.id.headPic1;
      RoundImageView headPic1 = ViewBindings.findChildViewById(rootView, id);
      if (headPic1 == null) {
        break missingId;
      }

      id = R.id.headPic2;
      RoundImageView headPic2 = ViewBindings.findChildViewById(rootView, id);
      if (headPic2 == null) {
        break missingId;
      }

      id = R.id.headPic3;
      RoundImageView headPic3 = ViewBindings.findChildViewById(rootView, id);
      if (headPic3 == null) {
        break missingId;
      }

      id = R.id.muteImg;
      ShapeImageView muteImg = ViewBindings.findChildViewById(rootView, id);
      if (muteImg == null) {
        break missingId;
      }

      id = R.id.pkResult;
      ImageView pkResult = ViewBindings.findChildViewById(rootView, id);
      if (pkResult == null) {
        break missingId;
      }

      id = R.id.pkValue;
      ShapeTextView pkValue = ViewBindings.findChildViewById(rootView, id);
      if (pkValue == null) {
        break missingId;
      }

      id = R.id.userRankLayout;
      LinearLayout userRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (userRankLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // No cast is needed here because the root field is a plain View.
      return new VideoItemViewBinding(rootView, actorInfoLayout, actorNick, actorPic, addFollow,
          headPic1, headPic2, headPic3, muteImg, pkResult, pkValue, userRankLayout, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so the missing view can be identified without mapping
    // numbers back to ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
