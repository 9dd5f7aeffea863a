/*
 * Holds typed references to the views of the dialog_call_start_video layout so callers can reach
 * them without repeated lookups. An instance comes from inflate, which inflates the layout and
 * hands its root to bind, or from calling bind directly on a view inflated elsewhere. bind
 * resolves all nine required children by ID and builds the binding only when every one is present;
 * otherwise it throws, naming the first missing ID. Every field is final and is set once in the
 * private constructor, so the references never change after binding.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundTextureView;

public final class DialogCallStartVideoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it with its concrete
   * ShapeConstraintLayout type.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout llCallStart;

  @NonNull
  public final ShapeLinearLayout llVip;

  @NonNull
  public final ShapeTextView textCallFreeTag;

  @NonNull
  public final TextView textCallPrice;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textPrivacyA;

  @NonNull
  public final ShapeTextView textVipAction;

  @NonNull
  public final TextView textVipContent;

  /**
   * Typed as RoundTextureView, and the assignment in bind enforces that type: if this ID belongs
   * to a plain TextureView, bind throws ClassCastException rather than deferring the failure to
   * first use.
   */
  @NonNull
  public final RoundTextureView textureVideo;

  /**
   * Private, so every instance passes through bind, which has already null-checked each argument.
   */
  private DialogCallStartVideoBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeLinearLayout llCallStart, @NonNull ShapeLinearLayout llVip,
      @NonNull ShapeTextView textCallFreeTag, @NonNull TextView textCallPrice,
      @NonNull TextView textPrivacy, @NonNull TextView textPrivacyA,
      @NonNull ShapeTextView textVipAction, @NonNull TextView textVipContent,
      @NonNull RoundTextureView textureVideo) {
    this.rootView = rootView;
    this.llCallStart = llCallStart;
    this.llVip = llVip;
    this.textCallFreeTag = textCallFreeTag;
    this.textCallPrice = textCallPrice;
    this.textPrivacy = textPrivacy;
    this.textPrivacyA = textPrivacyA;
    this.textVipAction = textVipAction;
    this.textVipContent = textVipContent;
    this.textureVideo = textureVideo;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallStartVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallStartVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then attaches manually. Passing parent still
    // supplies its layout params, and the call returns the layout's own root rather than the
    // parent, which is what bind needs. A true attachToParent with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_call_start_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallStartVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.llCallStart;
      ShapeLinearLayout llCallStart = ViewBindings.findChildViewById(rootView, id);
      if (llCallStart == null) {
        break missingId;
      }

      id = R.id.llVip;
      ShapeLinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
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

      id = R.id.textPrivacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.textPrivacyA;
      TextView textPrivacyA = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyA == null) {
        break missingId;
      }

      id = R.id.textVipAction;
      ShapeTextView textVipAction = ViewBindings.findChildViewById(rootView, id);
      if (textVipAction == null) {
        break missingId;
      }

      id = R.id.textVipContent;
      TextView textVipContent = ViewBindings.findChildViewById(rootView, id);
      if (textVipContent == null) {
        break missingId;
      }

      id = R.id.textureVideo;
      RoundTextureView textureVideo = ViewBindings.findChildViewById(rootView, id);
      if (textureVideo == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root of another type throws
      // ClassCastException here.
      return new DialogCallStartVideoBinding((ShapeConstraintLayout) rootView, llCallStart, llVip,
          textCallFreeTag, textCallPrice, textPrivacy, textPrivacyA, textVipAction, textVipContent,
          textureVideo);
    }
    // id still holds the value set just before the failed lookup. For example, if llVip is absent,
    // id equals R.id.llVip, the later lookups never run, and the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
