/*
 * Exposes the views of the layout_conversation_bottom_action tree, a LinearLayout holding five
 * image views and one plain View, as typed final fields. inflate creates the tree detached from
 * any container, attaches it to parent only on request, and hands the new root to bind. bind
 * resolves the six ids one after another and either builds the binding with all of them or throws
 * a NullPointerException naming the first id it failed to find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutConversationBottomActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCallAudio;

  @NonNull
  public final ImageView imageCallVideo;

  @NonNull
  public final ImageView imageSnePic;

  @NonNull
  public final ImageView imageTopics;

  @NonNull
  public final ImageView imgSendGift;

  /**
   * This is declared as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View viewGiftSpace;

  private LayoutConversationBottomActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCallAudio, @NonNull ImageView imageCallVideo,
      @NonNull ImageView imageSnePic, @NonNull ImageView imageTopics,
      @NonNull ImageView imgSendGift, @NonNull View viewGiftSpace) {
    this.rootView = rootView;
    this.imageCallAudio = imageCallAudio;
    this.imageCallVideo = imageCallVideo;
    this.imageSnePic = imageSnePic;
    this.imageTopics = imageTopics;
    this.imgSendGift = imgSendGift;
    this.viewGiftSpace = viewGiftSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attachment, so the returned root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It always passes false so that the returned view is the layout's root, which bind expects;
    // attachment is handled by the addView call below.
    View root = inflater.inflate(R.layout.layout_conversation_bottom_action, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationBottomActionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and goes to the error path with id set to
    // the failed lookup.
    missingId: {
      id = R.id.imageCallAudio;
      ImageView imageCallAudio = ViewBindings.findChildViewById(rootView, id);
      if (imageCallAudio == null) {
        break missingId;
      }

      id = R.id.imageCallVideo;
      ImageView imageCallVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageCallVideo == null) {
        break missingId;
      }

      id = R.id.imageSnePic;
      ImageView imageSnePic = ViewBindings.findChildViewById(rootView, id);
      if (imageSnePic == null) {
        break missingId;
      }

      id = R.id.imageTopics;
      ImageView imageTopics = ViewBindings.findChildViewById(rootView, id);
      if (imageTopics == null) {
        break missingId;
      }

      id = R.id.imgSendGift;
      ImageView imgSendGift = ViewBindings.findChildViewById(rootView, id);
      if (imgSendGift == null) {
        break missingId;
      }

      id = R.id.viewGiftSpace;
      // findChildViewById returns the match as the declared type, so a View variable accepts
      // whatever widget carries this id.
      View viewGiftSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftSpace == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new LayoutConversationBottomActionBinding((LinearLayout) rootView, imageCallAudio,
          imageCallVideo, imageSnePic, imageTopics, imgSendGift, viewGiftSpace);
    }
    // For example, a missing imgSendGift leaves id at R.id.imgSendGift, so its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
