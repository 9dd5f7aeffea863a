/*
 * Gives typed access to the live room control overlay by finding twenty-two required child views
 * of a host container and holding them in final fields. The layout is inflated straight into a
 * parent supplied by the caller, and that parent becomes the binding's root, so the views already
 * sit inside it when bind runs. bind looks up each id in a fixed order and stops at the first one
 * not found, reporting that id's resource name in a NullPointerException. It never returns a
 * partly filled binding. Callers must pass a non-null parent and use the fields only after inflate
 * or bind has returned.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.ui.liveroom.views.LiveRoomFeedLayout;
import com.garrenex.android.ui.liveroom.views.LiveRoomWebTouchFrameLayout;
import com.garrenex.android.ui.liveroom.views.MultiVideoView;
import com.garrenex.android.ui.liveroom.views.TFLiveRoomBottomInputLayout;
import com.garrenex.android.ui.liveroom.views.TFLiveRoomTitleWidget;
import com.garrenex.android.ui.liveroom.widget.LiveRoomRunWayView;
import com.garrenex.android.view.widget.GuardUserEnterAnimView;
import com.garrenex.android.view.widget.LiveRoomFloatBannerView;
import com.garrenex.android.view.widget.TrueLoveUserEnterAnimView;
import com.garrenex.android.view.widget.combo.ComboClickView;
import com.garrenex.android.view.widget.gift.TFRewardLayout;

public final class LiveRoomControlViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. When the binding is created through inflate, this is the
   * caller's parent container, so it is typed as a plain View and not as a view from the layout.
   */
  private final View rootView;

  public final ConstraintLayout clearScreenContainer;

  public final FrameLayout closeLiveState;

  public final LiveRoomFeedLayout feedLayout;

  public final FrameLayout flAnimRoot;

  public final TFRewardLayout giftAnim;

  public final GuardUserEnterAnimView guardUserEnterAnimView;

  public final LiveRoomFloatBannerView liveBannerView;

  public final TextView liveOffTips;

  public final LiveRoomWebTouchFrameLayout liveRoomWebContainer;

  public final MultiVideoView multiVideo;

  public final ShapeTextView newMsgTips;

  public final FrameLayout normalAnimRoot;

  public final ImageView roomBg;

  public final ComboClickView sndComboClick;

  public final FrameLayout starView;

  public final TrueLoveUserEnterAnimView userEnterAnimView;

  public final TFLiveRoomBottomInputLayout viewBottomInput;

  /**
   * Typed as a plain View, so bind accepts a view of any class that carries this id.
   */
  public final View viewBottomSpace;

  public final View viewEditInputMask;

  public final LiveRoomRunWayView viewRunWay;

  public final TFLiveRoomTitleWidget viewTitle;

  public final View viewVideoSpace;

  /**
   * Private, so bind is the only way to build a binding. It stores the arguments as given and
   * checks nothing, relying on bind having already rejected every missing view.
   */
  private LiveRoomControlViewBinding(View rootView, ConstraintLayout clearScreenContainer,
      FrameLayout closeLiveState, LiveRoomFeedLayout feedLayout, FrameLayout flAnimRoot,
      TFRewardLayout giftAnim, GuardUserEnterAnimView guardUserEnterAnimView,
      LiveRoomFloatBannerView liveBannerView, TextView liveOffTips,
      LiveRoomWebTouchFrameLayout liveRoomWebContainer, MultiVideoView multiVideo,
      ShapeTextView newMsgTips, FrameLayout normalAnimRoot, ImageView roomBg,
      ComboClickView sndComboClick, FrameLayout starView,
      TrueLoveUserEnterAnimView userEnterAnimView, TFLiveRoomBottomInputLayout viewBottomInput,
      View viewBottomSpace, View viewEditInputMask, LiveRoomRunWayView viewRunWay,
      TFLiveRoomTitleWidget viewTitle, View viewVideoSpace) {
    this.rootView = rootView;
    this.clearScreenContainer = clearScreenContainer;
    this.closeLiveState = closeLiveState;
    this.feedLayout = feedLayout;
    this.flAnimRoot = flAnimRoot;
    this.giftAnim = giftAnim;
    this.guardUserEnterAnimView = guardUserEnterAnimView;
    this.liveBannerView = liveBannerView;
    this.liveOffTips = liveOffTips;
    this.liveRoomWebContainer = liveRoomWebContainer;
    this.multiVideo = multiVideo;
    this.newMsgTips = newMsgTips;
    this.normalAnimRoot = normalAnimRoot;
    this.roomBg = roomBg;
    this.sndComboClick = sndComboClick;
    this.starView = starView;
    this.userEnterAnimView = userEnterAnimView;
    this.viewBottomInput = viewBottomInput;
    this.viewBottomSpace = viewBottomSpace;
    this.viewEditInputMask = viewEditInputMask;
    this.viewRunWay = viewRunWay;
    this.viewTitle = viewTitle;
    this.viewVideoSpace = viewVideoSpace;
  }

  /**
   * Returns the container the views were bound under. After inflate this is the caller's parent,
   * not a view created by the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout directly into parent and then binds parent itself, so no separate root is
   * created and the control views become children of parent. Calling this twice on the same parent
   * adds a second copy, and bind then returns views from whichever copy its child search reaches
   * first.
   */
  @NonNull
  public static LiveRoomControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // named exception before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. This is required because
    // the bind call that follows searches only among parent's children.
    inflater.inflate(R.layout.live_room_control_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRoomControlViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break out of the labelled block the error
    // path knows which view was missing.
    int id;
    // Every failed null check breaks out of this block. Reaching the end of the block means a
    // lookup failed, because the success path returns from inside it.
    missingId: {
      id = R.id.clearScreenContainer;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id set on the root container would not be found here.
      ConstraintLayout clearScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenContainer == null) {
        break missingId;
      }

      id = R.id.closeLiveState;
      FrameLayout closeLiveState = ViewBindings.findChildViewById(rootView, id);
      if (closeLiveState == null) {
        break missingId;
      }

      id = R.id.feedLayout;
      LiveRoomFeedLayout feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      id = R.id.flAnimRoot;
      FrameLayout flAnimRoot = ViewBindings.findChildViewById(rootView, id);
      if (flAnimRoot == null) {
        break missingId;
      }

      id = R.id.giftAnim;
      TFRewardLayout giftAnim = ViewBindings.findChildViewById(rootView, id);
      if (giftAnim == null) {
        break missingId;
      }

      id = R.id.guardUserEnterAnimView;
      GuardUserEnterAnimView guardUserEnterAnimView = ViewBindings.findChildViewById(rootView, id);
      if (guardUserEnterAnimView == null) {
        break missingId;
      }

      id = R.id.liveBannerView;
      LiveRoomFloatBannerView liveBannerView = ViewBindings.findChildViewById(rootView, id);
      if (liveBannerView == null) {
        break missingId;
      }

      id = R.id.liveOffTips;
      TextView liveOffTips = ViewBindings.findChildViewById(rootView, id);
      if (liveOffTips == null) {
        break missingId;
      }

      id = R.id.liveRoomWebContainer;
      LiveRoomWebTouchFrameLayout liveRoomWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomWebContainer == null) {
        break missingId;
      }

      id = R.id.multiVideo;
      MultiVideoView multiVideo = ViewBindings.findChildViewById(rootView, id);
      if (multiVideo == null) {
        break missingId;
      }

      id = R.id.newMsgTips;
      ShapeTextView newMsgTips = ViewBindings.findChildViewById(rootView, id);
      if (newMsgTips == null) {
        break missingId;
      }

      id = R.id.normalAnimRoot;
      FrameLayout normalAnimRoot = ViewBindings.findChildViewById(rootView, id);
      if (normalAnimRoot == null) {
        break missingId;
      }

      id = R.id.roomBg;
      ImageView roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.sndComboClick;
      ComboClickView sndComboClick = ViewBindings.findChildViewById(rootView, id);
      if (sndComboClick == null) {
        break missingId;
      }

      id = R.id.starView;
      FrameLayout starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.userEnterAnimView;
      TrueLoveUserEnterAnimView userEnterAnimView = ViewBindings.findChildViewById(rootView, id);
      if (userEnterAnimView == null) {
        break missingId;
      }

      id = R.id.viewBottomInput;
      TFLiveRoomBottomInputLayout viewBottomInput = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomInput == null) {
        break missingId;
      }

      id = R.id.viewBottomSpace;
      View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      id = R.id.viewEditInputMask;
      View viewEditInputMask = ViewBindings.findChildViewById(rootView, id);
      if (viewEditInputMask == null) {
        break missingId;
      }

      id = R.id.viewRunWay;
      LiveRoomRunWayView viewRunWay = ViewBindings.findChildViewById(rootView, id);
      if (viewRunWay == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      TFLiveRoomTitleWidget viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewVideoSpace;
      View viewVideoSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoSpace == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The arguments must follow the
      // constructor's parameter order exactly: several parameters share the types View or
      // FrameLayout, so swapping two of them would still compile but bind the wrong views.
      return new LiveRoomControlViewBinding(rootView, clearScreenContainer, closeLiveState,
          feedLayout, flAnimRoot, giftAnim, guardUserEnterAnimView, liveBannerView, liveOffTips,
          liveRoomWebContainer, multiVideo, newMsgTips, normalAnimRoot, roomBg, sndComboClick,
          starView, userEnterAnimView, viewBottomInput, viewBottomSpace, viewEditInputMask,
          viewRunWay, viewTitle, viewVideoSpace);
    }
    // Converts the numeric id of the first missing view into its resource name, a string of the
    // form package:id/name, so the message points at the layout entry involved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view means the layout and the binding disagree, so binding fails outright
    // instead of leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
