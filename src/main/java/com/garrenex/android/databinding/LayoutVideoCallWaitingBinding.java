/*
 * Gives typed access to the twelve views of layout_video_call_waiting. inflate attaches that
 * layout to a required parent and binds the parent itself, while bind can wrap any tree that
 * already holds the ids. bind resolves the ids in declaration order and throws on the first one
 * that is absent, so a constructed instance never has a null field.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutVideoCallWaitingBinding implements ViewBinding {
  /**
   * Equals the parent given to inflate when the binding is built that way; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final View rootView;

  /**
   * Several of these ids (imageBottomCameraState, textBottomCameraState, textFinishCall,
   * textSecurityReminders, viewStatus) are also looked up by LayoutVideoCallCallingBinding. Each
   * binding searches only its own root, so the two do not interfere when their roots are separate.
   */
  @NonNull
  public final ShapeImageView imageBottomCameraState;

  @NonNull
  public final ImageView imageContentBg;

  @NonNull
  public final ImageView imageMoreAction;

  @NonNull
  public final RoundImageView imageTargetAvatar;

  @NonNull
  public final LinearLayout llBottomCameraAction;

  @NonNull
  public final LinearLayout llTargetInfo;

  @NonNull
  public final TextView textBottomCameraState;

  @NonNull
  public final ShapeTextView textFinishCall;

  @NonNull
  public final ShapeTextView textSecurityReminders;

  @NonNull
  public final TextView textTargetName;

  @NonNull
  public final View viewMaskBg;

  @NonNull
  public final View viewStatus;

  /**
   * Called only by bind, after every lookup has returned a non-null view.
   */
  private LayoutVideoCallWaitingBinding(@NonNull View rootView,
      @NonNull ShapeImageView imageBottomCameraState, @NonNull ImageView imageContentBg,
      @NonNull ImageView imageMoreAction, @NonNull RoundImageView imageTargetAvatar,
      @NonNull LinearLayout llBottomCameraAction, @NonNull LinearLayout llTargetInfo,
      @NonNull TextView textBottomCameraState, @NonNull ShapeTextView textFinishCall,
      @NonNull ShapeTextView textSecurityReminders, @NonNull TextView textTargetName,
      @NonNull View viewMaskBg, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.imageBottomCameraState = imageBottomCameraState;
    this.imageContentBg = imageContentBg;
    this.imageMoreAction = imageMoreAction;
    this.imageTargetAvatar = imageTargetAvatar;
    this.llBottomCameraAction = llBottomCameraAction;
    this.llTargetInfo = llTargetInfo;
    this.textBottomCameraState = textBottomCameraState;
    this.textFinishCall = textFinishCall;
    this.textSecurityReminders = textSecurityReminders;
    this.textTargetName = textTargetName;
    this.viewMaskBg = viewMaskBg;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views become children of parent, and it is parent that gets searched. An earlier
   * child of parent with a matching id can therefore be bound in place of the new view.
   */
  @NonNull
  public static LayoutVideoCallWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit because the @NonNull annotation does not stop a null argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_video_call_waiting, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoCallWaitingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path below can name the view that was not found.
    int id;
    missingId: {
      id = R.id.imageBottomCameraState;
      ShapeImageView imageBottomCameraState = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomCameraState == null) {
        break missingId;
      }

      id = R.id.imageContentBg;
      ImageView imageContentBg = ViewBindings.findChildViewById(rootView, id);
      if (imageContentBg == null) {
        break missingId;
      }

      id = R.id.imageMoreAction;
      ImageView imageMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreAction == null) {
        break missingId;
      }

      id = R.id.imageTargetAvatar;
      RoundImageView imageTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageTargetAvatar == null) {
        break missingId;
      }

      id = R.id.llBottomCameraAction;
      LinearLayout llBottomCameraAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCameraAction == null) {
        break missingId;
      }

      id = R.id.llTargetInfo;
      LinearLayout llTargetInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTargetInfo == null) {
        break missingId;
      }

      id = R.id.textBottomCameraState;
      TextView textBottomCameraState = ViewBindings.findChildViewById(rootView, id);
      if (textBottomCameraState == null) {
        break missingId;
      }

      id = R.id.textFinishCall;
      ShapeTextView textFinishCall = ViewBindings.findChildViewById(rootView, id);
      if (textFinishCall == null) {
        break missingId;
      }

      id = R.id.textSecurityReminders;
      ShapeTextView textSecurityReminders = ViewBindings.findChildViewById(rootView, id);
      if (textSecurityReminders == null) {
        break missingId;
      }

      id = R.id.textTargetName;
      TextView textTargetName = ViewBindings.findChildViewById(rootView, id);
      if (textTargetName == null) {
        break missingId;
      }

      id = R.id.viewMaskBg;
      View viewMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskBg == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. Arguments of the same type, such as
      // textFinishCall and textSecurityReminders, could be swapped without a compile error.
      return new LayoutVideoCallWaitingBinding(rootView, imageBottomCameraState, imageContentBg,
          imageMoreAction, imageTargetAvatar, llBottomCameraAction, llTargetInfo,
          textBottomCameraState, textFinishCall, textSecurityReminders, textTargetName, viewMaskBg,
          viewStatus);
    }
    // For example, if imageMoreAction is absent the message ends with "id/imageMoreAction", and
    // the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
