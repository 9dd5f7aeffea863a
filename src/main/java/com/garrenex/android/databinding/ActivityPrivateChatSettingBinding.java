/*
 * Gives typed access to the eight views of the activity_private_chat_setting layout, whose root is
 * a NestedScrollView. The inflate overloads build the tree from that layout and hand it to bind.
 * bind searches for each required child by ID in field order, then either builds the binding from
 * all of them or throws naming the first one it did not find. Fields are final, so a binding
 * always refers to the views it was built with.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class ActivityPrivateChatSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The view found under imageAvatar must be a RoundImageView, or the implicit cast of the generic
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView imageAvatar;

  @NonNull
  public final ImageView imageBlackState;

  @NonNull
  public final ImageView imageConversationTop;

  @NonNull
  public final ShapeLinearLayout llClearMessage;

  @NonNull
  public final ShapeLinearLayout llReport;

  @NonNull
  public final ShapeLinearLayout llUserInfo;

  @NonNull
  public final TextView textFollow;

  @NonNull
  public final TextView textName;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityPrivateChatSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull RoundImageView imageAvatar, @NonNull ImageView imageBlackState,
      @NonNull ImageView imageConversationTop, @NonNull ShapeLinearLayout llClearMessage,
      @NonNull ShapeLinearLayout llReport, @NonNull ShapeLinearLayout llUserInfo,
      @NonNull TextView textFollow, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageBlackState = imageBlackState;
    this.imageConversationTop = imageConversationTop;
    this.llClearMessage = llClearMessage;
    this.llReport = llReport;
    this.llUserInfo = llUserInfo;
    this.textFollow = textFollow;
    this.textName = textName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater, and parent only supplies layout params. When
    // attachToParent is true the root is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_private_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateChatSettingBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path after it can read the last ID tried.
    int id;
    // Each lookup breaks out on null. For example, if textFollow is missing, id is R.id.textFollow
    // and textName is never searched.
    missingId: {
      id = R.id.imageAvatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageBlackState;
      ImageView imageBlackState = ViewBindings.findChildViewById(rootView, id);
      if (imageBlackState == null) {
        break missingId;
      }

      id = R.id.imageConversationTop;
      ImageView imageConversationTop = ViewBindings.findChildViewById(rootView, id);
      if (imageConversationTop == null) {
        break missingId;
      }

      id = R.id.llClearMessage;
      ShapeLinearLayout llClearMessage = ViewBindings.findChildViewById(rootView, id);
      if (llClearMessage == null) {
        break missingId;
      }

      id = R.id.llReport;
      ShapeLinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      ShapeLinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.textFollow;
      TextView textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a NestedScrollView.
      return new ActivityPrivateChatSettingBinding((NestedScrollView) rootView, imageAvatar,
          imageBlackState, imageConversationTop, llClearMessage, llReport, llUserInfo, textFollow,
          textName);
    }
    // Looks up the resource name for the failed ID so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
