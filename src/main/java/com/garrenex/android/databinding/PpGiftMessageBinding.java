/*
 * Binds the pp_gift_message layout, rooted in a LinearLayout, to five required children: two
 * ImageViews, a nested LinearLayout and two TextViews. inflate builds the tree and passes it to
 * bind, which finds each child by id and hands them to the private constructor. The holder keeps
 * only these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class PpGiftMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageGiftPreviewLeft;

  @NonNull
  public final ImageView imageGiftPreviewRight;

  /**
   * Looked up by id under the root and held separately from the root LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llGiftContent;

  @NonNull
  public final TextView textSenGiftTitle;

  @NonNull
  public final TextView textSendGiftCount;

  private PpGiftMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageGiftPreviewLeft, @NonNull ImageView imageGiftPreviewRight,
      @NonNull LinearLayout llGiftContent, @NonNull TextView textSenGiftTitle,
      @NonNull TextView textSendGiftCount) {
    this.rootView = rootView;
    this.imageGiftPreviewLeft = imageGiftPreviewLeft;
    this.imageGiftPreviewRight = imageGiftPreviewRight;
    this.llGiftContent = llGiftContent;
    this.textSenGiftTitle = textSenGiftTitle;
    this.textSendGiftCount = textSendGiftCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root with parent's
    // LayoutParams; attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.pp_gift_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpGiftMessageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first missing view; for example, with
    // imageGiftPreviewRight absent, the message names that id, and llGiftContent and the views
    // after it are never searched.
    int id;
    missingId: {
      id = R.id.imageGiftPreviewLeft;
      ImageView imageGiftPreviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftPreviewLeft == null) {
        break missingId;
      }

      id = R.id.imageGiftPreviewRight;
      ImageView imageGiftPreviewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftPreviewRight == null) {
        break missingId;
      }

      id = R.id.llGiftContent;
      LinearLayout llGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (llGiftContent == null) {
        break missingId;
      }

      id = R.id.textSenGiftTitle;
      TextView textSenGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSenGiftTitle == null) {
        break missingId;
      }

      id = R.id.textSendGiftCount;
      TextView textSendGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (textSendGiftCount == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast assumes a LinearLayout at the
      // top of the layout.
      return new PpGiftMessageBinding((LinearLayout) rootView, imageGiftPreviewLeft,
          imageGiftPreviewRight, llGiftContent, textSenGiftTitle, textSendGiftCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
