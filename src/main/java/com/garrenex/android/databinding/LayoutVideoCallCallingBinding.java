/*
 * Holds typed references to the thirty views of the layout_video_call_calling layout, so callers
 * need no findViewById calls or casts. There are two ways in: inflate adds the layout's views to a
 * supplied parent and passes that parent to bind, or bind is called directly on a view tree that
 * was inflated elsewhere. bind looks up each id in a fixed order, stops at the first one it cannot
 * find and throws with that id's resource name. Only when every lookup succeeds does it call the
 * private constructor, so every public field of an instance is non-null. The instance stores
 * references only.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.ui.live.view.CallBalanceNotEnoughView;
import com.garrenex.android.ui.live.view.SoundLevelAnimView;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutVideoCallCallingBinding implements ViewBinding {
  /**
   * Returned by getRoot. When the binding is built through inflate, this is the caller's parent,
   * not a view created by the inflation.
   */
  @NonNull
  private final View rootView;

  /**
   * Each field has the concrete widget type that bind casts to, so the layout element under each
   * id must be that class or a subclass of it.
   */
  @NonNull
  public final CallBalanceNotEnoughView balanceNotEnoughView;

  @NonNull
  public final FrameLayout flSmallView;

  @NonNull
  public final ShapeImageView imageBottomCameraState;

  @NonNull
  public final ShapeImageView imageBottomGiftState;

  @NonNull
  public final ShapeImageView imageBottomMicState;

  @NonNull
  public final ShapeImageView imageBottomSettingState;

  @NonNull
  public final RoundImageView imageLargeAvatar;

  @NonNull
  public final ImageView imageLargeContentBg;

  @NonNull
  public final RoundImageView imageSmallAvatar;

  @NonNull
  public final ImageView imageSmallBg;

  @NonNull
  public final LinearLayout llBottomCamera;

  @NonNull
  public final LinearLayout llBottomGift;

  @NonNull
  public final LinearLayout llBottomMic;

  @NonNull
  public final LinearLayout llBottomSetting;

  @NonNull
  public final ConstraintLayout llCallingBottomAction;

  @NonNull
  public final SoundLevelAnimView soundAnimTarget;

  @NonNull
  public final TextView textBottomCameraState;

  @NonNull
  public final TextView textBottomGiftState;

  @NonNull
  public final TextView textBottomMicState;

  @NonNull
  public final TextView textBottomSettingState;

  @NonNull
  public final ShapeTextView textCallFree;

  @NonNull
  public final ShapeTextView textCallTime;

  @NonNull
  public final ShapeTextView textFinishCall;

  @NonNull
  public final ShapeTextView textSecurityReminders;

  @NonNull
  public final TextView textVideoCollapse;

  @NonNull
  public final TextView textVipCoinReturn;

  /**
   * textureSmall, imageSmallAvatar, imageSmallBg and viewMaskSmallBg share their R.id constants
   * with LayoutVideoFloatBinding. Ids are app-wide, so both bindings resolve the same constant,
   * each searching only within its own root.
   */
  @NonNull
  public final TextureView textureSmall;

  @NonNull
  public final View viewMaskLargeBg;

  @NonNull
  public final View viewMaskSmallBg;

  @NonNull
  public final View viewStatus;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor only stores them.
   */
  private LayoutVideoCallCallingBinding(@NonNull View rootView,
      @NonNull CallBalanceNotEnoughView balanceNotEnoughView, @NonNull FrameLayout flSmallView,
      @NonNull ShapeImageView imageBottomCameraState, @NonNull ShapeImageView imageBottomGiftState,
      @NonNull ShapeImageView imageBottomMicState,
      @NonNull ShapeImageView imageBottomSettingState, @NonNull RoundImageView imageLargeAvatar,
      @NonNull ImageView imageLargeContentBg, @NonNull RoundImageView imageSmallAvatar,
      @NonNull ImageView imageSmallBg, @NonNull LinearLayout llBottomCamera,
      @NonNull LinearLayout llBottomGift, @NonNull LinearLayout llBottomMic,
      @NonNull LinearLayout llBottomSetting, @NonNull ConstraintLayout llCallingBottomAction,
      @NonNull SoundLevelAnimView soundAnimTarget, @NonNull TextView textBottomCameraState,
      @NonNull TextView textBottomGiftState, @NonNull TextView textBottomMicState,
      @NonNull TextView textBottomSettingState, @NonNull ShapeTextView textCallFree,
      @NonNull ShapeTextView textCallTime, @NonNull ShapeTextView textFinishCall,
      @NonNull ShapeTextView textSecurityReminders, @NonNull TextView textVideoCollapse,
      @NonNull TextView textVipCoinReturn, @NonNull TextureView textureSmall,
      @NonNull View viewMaskLargeBg, @NonNull View viewMaskSmallBg, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.balanceNotEnoughView = balanceNotEnoughView;
    this.flSmallView = flSmallView;
    this.imageBottomCameraState = imageBottomCameraState;
    this.imageBottomGiftState = imageBottomGiftState;
    this.imageBottomMicState = imageBottomMicState;
    this.imageBottomSettingState = imageBottomSettingState;
    this.imageLargeAvatar = imageLargeAvatar;
    this.imageLargeContentBg = imageLargeContentBg;
    this.imageSmallAvatar = imageSmallAvatar;
    this.imageSmallBg = imageSmallBg;
    this.llBottomCamera = llBottomCamera;
    this.llBottomGift = llBottomGift;
    this.llBottomMic = llBottomMic;
    this.llBottomSetting = llBottomSetting;
    this.llCallingBottomAction = llCallingBottomAction;
    this.soundAnimTarget = soundAnimTarget;
    this.textBottomCameraState = textBottomCameraState;
    this.textBottomGiftState = textBottomGiftState;
    this.textBottomMicState = textBottomMicState;
    this.textBottomSettingState = textBottomSettingState;
    this.textCallFree = textCallFree;
    this.textCallTime = textCallTime;
    this.textFinishCall = textFinishCall;
    this.textSecurityReminders = textSecurityReminders;
    this.textVideoCollapse = textVideoCollapse;
    this.textVipCoinReturn = textVipCoinReturn;
    this.textureSmall = textureSmall;
    this.viewMaskLargeBg = viewMaskLargeBg;
    this.viewMaskSmallBg = viewMaskSmallBg;
    this.viewStatus = viewStatus;
  }

  /**
   * Required by ViewBinding. It returns the stored root unchanged, which after inflate is the
   * parent passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag and a parent is mandatory because the inflated views are
   * always added to parent. The inflater's return value is discarded and parent itself is
   * searched, so a child that was already in parent and carries one of these ids can be bound
   * instead of the newly inflated view.
   */
  @NonNull
  public static LayoutVideoCallCallingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check makes a null parent fail at once
    // with the message "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling inflate twice on the same parent adds a second copy of the views, and the lookups in
    // bind would then still return the first copy.
    inflater.inflate(R.layout.layout_video_call_calling, parent);
    return bind(parent);
  }

  /**
   * Also works on a tree inflated elsewhere, but rootView must contain every required id among its
   * descendants or this throws.
   */
  @NonNull
  public static LayoutVideoCallCallingBinding bind(@NonNull View rootView) {
    // Always holds the id most recently tried, so after a break it names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below and skips the
    // constructor. Reaching the return means all thirty views were found.
    missingId: {
      id = R.id.balanceNotEnoughView;
      // findChildViewById is generic, so this assignment casts the found view to the declared
      // type. An element of another class under this id fails with ClassCastException rather than
      // the missing-view error.
      CallBalanceNotEnoughView balanceNotEnoughView = ViewBindings.findChildViewById(rootView, id);
      if (balanceNotEnoughView == null) {
        break missingId;
      }

      id = R.id.flSmallView;
      FrameLayout flSmallView = ViewBindings.findChildViewById(rootView, id);
      if (flSmallView == null) {
        break missingId;
      }

      id = R.id.imageBottomCameraState;
      ShapeImageView imageBottomCameraState = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomCameraState == null) {
        break missingId;
      }

      id = R.id.imageBottomGiftState;
      ShapeImageView imageBottomGiftState = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomGiftState == null) {
        break missingId;
      }

      id = R.id.imageBottomMicState;
      ShapeImageView imageBottomMicState = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomMicState == null) {
        break missingId;
      }

      id = R.id.imageBottomSettingState;
      ShapeImageView imageBottomSettingState = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomSettingState == null) {
        break missingId;
      }

      id = R.id.imageLargeAvatar;
      RoundImageView imageLargeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageLargeAvatar == null) {
        break missingId;
      }

      id = R.id.imageLargeContentBg;
      ImageView imageLargeContentBg = ViewBindings.findChildViewById(rootView, id);
      if (imageLargeContentBg == null) {
        break missingId;
      }

      id = R.id.imageSmallAvatar;
      RoundImageView imageSmallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageSmallAvatar == null) {
        break missingId;
      }

      id = R.id.imageSmallBg;
      ImageView imageSmallBg = ViewBindings.findChildViewById(rootView, id);
      if (imageSmallBg == null) {
        break missingId;
      }

      id = R.id.llBottomCamera;
      LinearLayout llBottomCamera = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCamera == null) {
        break missingId;
      }

      id = R.id.llBottomGift;
      LinearLayout llBottomGift = ViewBindings.findChildViewById(rootView, id);
      if (llBottomGift == null) {
        break missingId;
      }

      id = R.id.llBottomMic;
      LinearLayout llBottomMic = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMic == null) {
        break missingId;
      }

      id = R.id.llBottomSetting;
      LinearLayout llBottomSetting = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSetting == null) {
        break missingId;
      }

      id = R.id.llCallingBottomAction;
      // The declared type here is ConstraintLayout, so the element with this id must be a
      // ConstraintLayout or a subclass of it.
      ConstraintLayout llCallingBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llCallingBottomAction == null) {
        break missingId;
      }

      id = R.id.soundAnimTarget;
      // SoundLevelAnimView and CallBalanceNotEnoughView are app classes, and the layout must
      // declare exactly these classes (or subclasses) for their ids.
      SoundLevelAnimView soundAnimTarget = ViewBindings.findChildViewById(rootView, id);
      if (soundAnimTarget == null) {
        break missingId;
      }

      id = R.id.textBottomCameraState;
      TextView textBottomCameraState = ViewBindings.findChildViewById(rootView, id);
      if (textBottomCameraState == null) {
        break missingId;
      }

      id = R.id.textBottomGiftState;
      TextView textBottomGiftState = ViewBindings.findChildViewById(rootView, id);
      if (textBottomGiftState == null) {
        break missingId;
      }

      id = R.id.textBottomMicState;
      TextView textBottomMicState = ViewBindings.findChildViewById(rootView, id);
      if (textBottomMicState == null) {
        break missingId;
      }

      id = R.id.textBottomSettingState;
      TextView textBottomSettingState = ViewBindings.findChildViewById(rootView, id);
      if (textBottomSettingState == null) {
        break missingId;
      }

      id = R.id.textCallFree;
      ShapeTextView textCallFree = ViewBindings.findChildViewById(rootView, id);
      if (textCallFree == null) {
        break missingId;
      }

      id = R.id.textCallTime;
      ShapeTextView textCallTime = ViewBindings.findChildViewById(rootView, id);
      if (textCallTime == null) {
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

      id = R.id.textVideoCollapse;
      TextView textVideoCollapse = ViewBindings.findChildViewById(rootView, id);
      if (textVideoCollapse == null) {
        break missingId;
      }

      id = R.id.textVipCoinReturn;
      TextView textVipCoinReturn = ViewBindings.findChildViewById(rootView, id);
      if (textVipCoinReturn == null) {
        break missingId;
      }

      id = R.id.textureSmall;
      TextureView textureSmall = ViewBindings.findChildViewById(rootView, id);
      if (textureSmall == null) {
        break missingId;
      }

      id = R.id.viewMaskLargeBg;
      View viewMaskLargeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskLargeBg == null) {
        break missingId;
      }

      id = R.id.viewMaskSmallBg;
      View viewMaskSmallBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskSmallBg == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Many arguments
      // share a type (four ShapeImageView, four LinearLayout, four ShapeTextView), so a swap would
      // still compile and silently bind the wrong views.
      return new LayoutVideoCallCallingBinding(rootView, balanceNotEnoughView, flSmallView,
          imageBottomCameraState, imageBottomGiftState, imageBottomMicState,
          imageBottomSettingState, imageLargeAvatar, imageLargeContentBg, imageSmallAvatar,
          imageSmallBg, llBottomCamera, llBottomGift, llBottomMic, llBottomSetting,
          llCallingBottomAction, soundAnimTarget, textBottomCameraState, textBottomGiftState,
          textBottomMicState, textBottomSettingState, textCallFree, textCallTime, textFinishCall,
          textSecurityReminders, textVideoCollapse, textVipCoinReturn, textureSmall, viewMaskLargeBg,
          viewMaskSmallBg, viewStatus);
    }
    // Converts the numeric id into its "package:type/name" resource name for the message. For
    // example, a missing soundAnimTarget yields a name ending in "id/soundAnimTarget".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. If both flSmallView and viewStatus
    // are absent, the message names flSmallView alone, because the later lookups never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
