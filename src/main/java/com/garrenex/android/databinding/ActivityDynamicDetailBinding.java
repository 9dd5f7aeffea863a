/*
 * Collects the views of the activity_dynamic_detail layout, a RelativeLayout root, into typed
 * fields, and also binds the included subtree with id dynamic through a nested
 * HcItemPicDynamicBinding. bind checks each id in a fixed order and throws with the first missing
 * name. The nested binding is created within that same pass, so one call resolves the whole tree,
 * including the included part. inflate adds only the optional attach step before bind.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrenex.android.R;

public final class ActivityDynamicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView action;

  @NonNull
  public final TextView chatBtn;

  @NonNull
  public final LinearLayout chatBtnLayout;

  @NonNull
  public final ImageView chatLeftIcon;

  @NonNull
  public final TextView chatUpBtn;

  @NonNull
  public final LinearLayout chatUpLayout;

  @NonNull
  public final ImageView chatUpLeftIcon;

  /**
   * Holds a binding rather than a view; the included subtree's views are reached through its
   * fields, and its root is the view found under R.id.dynamic.
   */
  @NonNull
  public final HcItemPicDynamicBinding dynamic;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LottieAnimationView imgAnim;

  @NonNull
  public final TextView textTitle;

  /**
   * Takes the nested binding as its dynamic parameter, so bind has to create it before this
   * constructor can run.
   */
  private ActivityDynamicDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView action,
      @NonNull TextView chatBtn, @NonNull LinearLayout chatBtnLayout,
      @NonNull ImageView chatLeftIcon, @NonNull TextView chatUpBtn,
      @NonNull LinearLayout chatUpLayout, @NonNull ImageView chatUpLeftIcon,
      @NonNull HcItemPicDynamicBinding dynamic, @NonNull FrameLayout flTitle,
      @NonNull ImageView imageBack, @NonNull LottieAnimationView imgAnim,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.action = action;
    this.chatBtn = chatBtn;
    this.chatBtnLayout = chatBtnLayout;
    this.chatLeftIcon = chatLeftIcon;
    this.chatUpBtn = chatUpBtn;
    this.chatUpLayout = chatUpLayout;
    this.chatUpLeftIcon = chatUpLeftIcon;
    this.dynamic = dynamic;
    this.flTitle = flTitle;
    this.imageBack = imageBack;
    this.imgAnim = imgAnim;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; attaching then needs a non-null
    // parent, or parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.chatBtn;
      TextView chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.chatBtnLayout;
      LinearLayout chatBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBtnLayout == null) {
        break missingId;
      }

      id = R.id.chatLeftIcon;
      ImageView chatLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftIcon == null) {
        break missingId;
      }

      id = R.id.chatUpBtn;
      TextView chatUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatUpBtn == null) {
        break missingId;
      }

      id = R.id.chatUpLayout;
      LinearLayout chatUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatUpLayout == null) {
        break missingId;
      }

      id = R.id.chatUpLeftIcon;
      ImageView chatUpLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatUpLeftIcon == null) {
        break missingId;
      }

      id = R.id.dynamic;
      // Fetched as a plain View, since its only use is as the root handed to
      // HcItemPicDynamicBinding.bind.
      View dynamic = ViewBindings.findChildViewById(rootView, id);
      if (dynamic == null) {
        break missingId;
      }
      // Runs before flTitle and the later ids are searched, so anything thrown while binding the
      // included subtree surfaces before those ids are checked.
      HcItemPicDynamicBinding binding_dynamic = HcItemPicDynamicBinding.bind(dynamic);

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imgAnim;
      LottieAnimationView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // binding_dynamic, not the raw view, is passed, and the cast to RelativeLayout throws
      // ClassCastException if the root is another type.
      return new ActivityDynamicDetailBinding((RelativeLayout) rootView, action, chatBtn,
          chatBtnLayout, chatLeftIcon, chatUpBtn, chatUpLayout, chatUpLeftIcon, binding_dynamic,
          flTitle, imageBack, imgAnim, textTitle);
    }
    // Example: if imgAnim is the first view not found, id holds R.id.imgAnim and the message ends
    // with id/imgAnim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
