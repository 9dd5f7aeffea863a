/*
 * Holds typed references to the views of the ring detail item layout: a FrameLayout root with a
 * bottom control area, avatar, add and play images, a call-start row, and free-tag, price, chat
 * and user-name texts. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up each child by id in a fixed order. It either returns a binding holding all of them or
 * throws an exception naming the first id it could not find. All fields are final and are set
 * once, in the private constructor.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

/**
 * A view binding for the layout file R.layout.layout_ring_detail_item.
 */
public final class LayoutRingDetailItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomControl;

  /**
   * This is not looked up by id. bind fills it with the view it was given, cast to FrameLayout, so
   * it is always the same object as getRoot().
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ShapeImageView imageAdd;

  @NonNull
  public final RoundImageView imageAvatar;

  @NonNull
  public final ImageView imagePlayAction;

  @NonNull
  public final ShapeLinearLayout llCallStart;

  @NonNull
  public final ShapeTextView textCallFreeTag;

  @NonNull
  public final TextView textCallPrice;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textUserName;

  /**
   * The constructor is private, so every binding comes from bind, and bind has already checked
   * each reference for null.
   */
  private LayoutRingDetailItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBottomControl, @NonNull FrameLayout flRoot,
      @NonNull ShapeImageView imageAdd, @NonNull RoundImageView imageAvatar,
      @NonNull ImageView imagePlayAction, @NonNull ShapeLinearLayout llCallStart,
      @NonNull ShapeTextView textCallFreeTag, @NonNull TextView textCallPrice,
      @NonNull TextView textChat, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.clBottomControl = clBottomControl;
    this.flRoot = flRoot;
    this.imageAdd = imageAdd;
    this.imageAvatar = imageAvatar;
    this.imagePlayAction = imagePlayAction;
    this.llCallStart = llCallStart;
    this.textCallFreeTag = textCallFreeTag;
    this.textCallPrice = textCallPrice;
    this.textChat = textChat;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRingDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRingDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies layout params and the view is attached by
    // addView below. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_ring_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRingDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. When a null check breaks out of this block, id still
    // names the view that was missing, and the views after it are never searched.
    missingId: {
      id = R.id.clBottomControl;
      ConstraintLayout clBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (clBottomControl == null) {
        break missingId;
      }

      // bind expects the layout's own root. If a view of another type is passed in, it fails this
      // cast with ClassCastException instead of producing the missing-id message. That happens
      // only once clBottomControl has been found.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.imageAdd;
      ShapeImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imagePlayAction;
      ImageView imagePlayAction = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayAction == null) {
        break missingId;
      }

      id = R.id.llCallStart;
      ShapeLinearLayout llCallStart = ViewBindings.findChildViewById(rootView, id);
      if (llCallStart == null) {
        break missingId;
      }

      id = R.id.textCallFreeTag;
      ShapeTextView textCallFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (textCallFreeTag == null) {
        break missingId;
      }

      id = R.id.textCallPrice;
      TextView textCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (textCallPrice == null) {
        break missingId;
      }

      id = R.id.textChat;
      TextView textChat = ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      return new LayoutRingDetailItemBinding((FrameLayout) rootView, clBottomControl, flRoot,
          imageAdd, imageAvatar, imagePlayAction, llCallStart, textCallFreeTag, textCallPrice,
          textChat, textUserName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message. For example, if the imageAvatar lookup failed, the message ends with
    // that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
