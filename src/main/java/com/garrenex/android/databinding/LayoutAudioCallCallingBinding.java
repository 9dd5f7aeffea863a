/*
 * Binds the views of the layout_audio_call_calling layout, which inflate places directly into a
 * caller-given container instead of under a root of their own. inflate adds the views to that
 * container and passes the container itself to bind. bind then resolves twenty-one children in the
 * order the fields are declared. The binding is built only when every lookup succeeds, so all its
 * fields are non-null. The container becomes the binding's root, which is why the root is typed as
 * a plain View and inflate requires a parent.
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
import com.garrenex.android.ui.live.view.CallBalanceNotEnoughView;
import com.garrenex.android.ui.live.view.SoundLevelAnimView;
import com.garrenex.android.view.widget.RoundImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutAudioCallCallingBinding implements ViewBinding {
  /**
   * When built through inflate, this is the caller's parent container rather than a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up first in bind, so it is the id reported when the layout's children are missing
   * altogether.
   */
  @NonNull
  public final CallBalanceNotEnoughView balanceNotEnoughView;

  /**
   * The field type is enforced at lookup: a view with this id that is not a ShapeImageView throws
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final ShapeImageView imageBottomGiftState;

  @NonNull
  public final ShapeImageView imageBottomMicState;

  /**
   * Typed as ImageView, so any ImageView subclass with this id is accepted.
   */
  @NonNull
  public final ImageView imageLargeContentBg;

  @NonNull
  public final RoundImageView imageMyAvatar;

  @NonNull
  public final RoundImageView imageTargetAvatar;

  @NonNull
  public final LinearLayout llBottomGift;

  @NonNull
  public final LinearLayout llBottomMic;

  @NonNull
  public final LinearLayout llCallingBottomAction;

  @NonNull
  public final SoundLevelAnimView soundAnimMy;

  @NonNull
  public final SoundLevelAnimView soundAnimTarget;

  /**
   * The field name keeps the same spelling as the resource id R.id.svgaAnimVIew, which bind uses
   * to find it.
   */
  @NonNull
  public final SVGAImageView svgaAnimVIew;

  @NonNull
  public final TextView textBottomGiftState;

  /**
   * Plain TextView, unlike the ShapeTextView fields below, so a ShapeTextView placed under this id
   * would also match.
   */
  @NonNull
  public final TextView textBottomMicState;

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
   * Typed only as View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewStatus;

  private LayoutAudioCallCallingBinding(@NonNull View rootView,
      @NonNull CallBalanceNotEnoughView balanceNotEnoughView,
      @NonNull ShapeImageView imageBottomGiftState, @NonNull ShapeImageView imageBottomMicState,
      @NonNull ImageView imageLargeContentBg, @NonNull RoundImageView imageMyAvatar,
      @NonNull RoundImageView imageTargetAvatar, @NonNull LinearLayout llBottomGift,
      @NonNull LinearLayout llBottomMic, @NonNull LinearLayout llCallingBottomAction,
      @NonNull SoundLevelAnimView soundAnimMy, @NonNull SoundLevelAnimView soundAnimTarget,
      @NonNull SVGAImageView svgaAnimVIew, @NonNull TextView textBottomGiftState,
      @NonNull TextView textBottomMicState, @NonNull ShapeTextView textCallFree,
      @NonNull ShapeTextView textCallTime, @NonNull ShapeTextView textFinishCall,
      @NonNull ShapeTextView textSecurityReminders, @NonNull TextView textVideoCollapse,
      @NonNull TextView textVipCoinReturn, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.balanceNotEnoughView = balanceNotEnoughView;
    this.imageBottomGiftState = imageBottomGiftState;
    this.imageBottomMicState = imageBottomMicState;
    this.imageLargeContentBg = imageLargeContentBg;
    this.imageMyAvatar = imageMyAvatar;
    this.imageTargetAvatar = imageTargetAvatar;
    this.llBottomGift = llBottomGift;
    this.llBottomMic = llBottomMic;
    this.llCallingBottomAction = llCallingBottomAction;
    this.soundAnimMy = soundAnimMy;
    this.soundAnimTarget = soundAnimTarget;
    this.svgaAnimVIew = svgaAnimVIew;
    this.textBottomGiftState = textBottomGiftState;
    this.textBottomMicState = textBottomMicState;
    this.textCallFree = textCallFree;
    this.textCallTime = textCallTime;
    this.textFinishCall = textFinishCall;
    this.textSecurityReminders = textSecurityReminders;
    this.textVideoCollapse = textVideoCollapse;
    this.textVipCoinReturn = textVipCoinReturn;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, because the layout's views need a container to live in.
   */
  @NonNull
  public static LayoutAudioCallCallingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails with the message parent before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling the two-argument inflate with a non-null root attaches the inflated views to parent
    // and returns parent. Calling this method twice on one parent therefore adds the views twice.
    inflater.inflate(R.layout.layout_audio_call_calling, parent);
    // bind receives parent, so its lookups run over all of parent's children, not only the ones
    // this layout just added.
    return bind(parent);
  }

  /**
   * Any view passed here is stored as the root without a cast, so bind works on whatever container
   * already holds these children.
   */
  @NonNull
  public static LayoutAudioCallCallingBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in field-declaration order; a later id is never searched for once an earlier
      // one fails.
      id = R.id.balanceNotEnoughView;
      CallBalanceNotEnoughView balanceNotEnoughView = ViewBindings.findChildViewById(rootView, id);
      if (balanceNotEnoughView == null) {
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

      id = R.id.imageLargeContentBg;
      ImageView imageLargeContentBg = ViewBindings.findChildViewById(rootView, id);
      if (imageLargeContentBg == null) {
        break missingId;
      }

      id = R.id.imageMyAvatar;
      RoundImageView imageMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageMyAvatar == null) {
        break missingId;
      }

      id = R.id.imageTargetAvatar;
      RoundImageView imageTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageTargetAvatar == null) {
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

      id = R.id.llCallingBottomAction;
      LinearLayout llCallingBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llCallingBottomAction == null) {
        break missingId;
      }

      id = R.id.soundAnimMy;
      SoundLevelAnimView soundAnimMy = ViewBindings.findChildViewById(rootView, id);
      if (soundAnimMy == null) {
        break missingId;
      }

      id = R.id.soundAnimTarget;
      SoundLevelAnimView soundAnimTarget = ViewBindings.findChildViewById(rootView, id);
      if (soundAnimTarget == null) {
        break missingId;
      }

      id = R.id.svgaAnimVIew;
      SVGAImageView svgaAnimVIew = ViewBindings.findChildViewById(rootView, id);
      if (svgaAnimVIew == null) {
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

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups have returned views, matching the constructor's
      // twenty-two non-null parameters including the root.
      return new LayoutAudioCallCallingBinding(rootView, balanceNotEnoughView, imageBottomGiftState,
          imageBottomMicState, imageLargeContentBg, imageMyAvatar, imageTargetAvatar, llBottomGift,
          llBottomMic, llCallingBottomAction, soundAnimMy, soundAnimTarget, svgaAnimVIew,
          textBottomGiftState, textBottomMicState, textCallFree, textCallTime, textFinishCall,
          textSecurityReminders, textVideoCollapse, textVipCoinReturn, viewStatus);
    }
    // Example: if only textCallTime is missing, the fifteen lookups before it succeed, id holds
    // R.id.textCallTime, and the five after it are skipped. The message then gives that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
