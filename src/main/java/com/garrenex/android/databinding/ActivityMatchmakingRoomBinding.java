/*
 * Binds the matchmaking room layout to nineteen typed child references under a ConstraintLayout
 * root, covering the seat panels, counters, empty and closed states, containers and the video and
 * voice seat layouts. The constructor is private, so inflate or bind is the only way to get an
 * instance, and inflate always ends in bind. bind resolves each child by id in field order and
 * constructs the binding only after every lookup succeeds, so callers never receive a partly
 * filled instance. A missing child produces a NullPointerException naming its resource.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.ui.matchmaking.widget.MatchMakingVoiceSeatLayout;
import com.garrenex.android.ui.matchmaking.widget.MatchmakingVideoSeatLayout;

public final class ActivityMatchmakingRoomBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); its type has to agree with the cast applied to the root in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like topSpace, so the layout can use any view class for these spacers
   * without a cast failing in bind.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ShapeConstraintLayout clSeatApply;

  @NonNull
  public final ShapeConstraintLayout clSeatManager;

  @NonNull
  public final FrameLayout flAnimRoot;

  @NonNull
  public final FrameLayout flControlContainer;

  @NonNull
  public final ShapeImageView imageSeatApplyTag;

  @NonNull
  public final ShapeImageView imageSeatManagerTag;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llRoomCloseState;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textSeatApplyCount;

  @NonNull
  public final TextView textSeatApplyTitle;

  @NonNull
  public final TextView textSeatManagerCount;

  @NonNull
  public final TextView textSeatManagerTitle;

  @NonNull
  public final ShapeTextView textUnread;

  @NonNull
  public final View topSpace;

  @NonNull
  public final MatchmakingVideoSeatLayout videoSeatLayout;

  @NonNull
  public final MatchMakingVoiceSeatLayout voiceSeatLayout;

  /**
   * Argument order in bind's constructor call must follow this parameter order. Five TextViews,
   * two ShapeConstraintLayouts, two ShapeImageViews, two FrameLayouts and two plain Views share
   * types, so a swap would still compile yet bind views to the wrong fields.
   */
  private ActivityMatchmakingRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull ShapeConstraintLayout clSeatApply,
      @NonNull ShapeConstraintLayout clSeatManager, @NonNull FrameLayout flAnimRoot,
      @NonNull FrameLayout flControlContainer, @NonNull ShapeImageView imageSeatApplyTag,
      @NonNull ShapeImageView imageSeatManagerTag, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llRoomCloseState, @NonNull TextView textEmpty,
      @NonNull TextView textSeatApplyCount, @NonNull TextView textSeatApplyTitle,
      @NonNull TextView textSeatManagerCount, @NonNull TextView textSeatManagerTitle,
      @NonNull ShapeTextView textUnread, @NonNull View topSpace,
      @NonNull MatchmakingVideoSeatLayout videoSeatLayout,
      @NonNull MatchMakingVoiceSeatLayout voiceSeatLayout) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.clSeatApply = clSeatApply;
    this.clSeatManager = clSeatManager;
    this.flAnimRoot = flAnimRoot;
    this.flControlContainer = flControlContainer;
    this.imageSeatApplyTag = imageSeatApplyTag;
    this.imageSeatManagerTag = imageSeatManagerTag;
    this.ivEmpty = ivEmpty;
    this.llRoomCloseState = llRoomCloseState;
    this.textEmpty = textEmpty;
    this.textSeatApplyCount = textSeatApplyCount;
    this.textSeatApplyTitle = textSeatApplyTitle;
    this.textSeatManagerCount = textSeatManagerCount;
    this.textSeatManagerTitle = textSeatManagerTitle;
    this.textUnread = textUnread;
    this.topSpace = topSpace;
    this.videoSeatLayout = videoSeatLayout;
    this.voiceSeatLayout = voiceSeatLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchmakingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater ignores the root element's layout attributes when building
    // it, and the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchmakingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater create layout params from the root's layout attributes.
    // Passing false defers attaching to addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_matchmaking_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchmakingRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup assigns id before searching, so whichever break fires, id names the view just
    // found missing. When several are absent, the order of these lookups decides which one is
    // reported.
    missingId: {
      id = R.id.bottomSpace;
      // findChildViewById searches descendants of rootView and yields null when none has the id.
      // The value is cast to the declared local type, so a differently typed view under this id
      // throws ClassCastException instead.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.clSeatApply;
      ShapeConstraintLayout clSeatApply = ViewBindings.findChildViewById(rootView, id);
      if (clSeatApply == null) {
        break missingId;
      }

      id = R.id.clSeatManager;
      ShapeConstraintLayout clSeatManager = ViewBindings.findChildViewById(rootView, id);
      if (clSeatManager == null) {
        break missingId;
      }

      id = R.id.flAnimRoot;
      FrameLayout flAnimRoot = ViewBindings.findChildViewById(rootView, id);
      if (flAnimRoot == null) {
        break missingId;
      }

      id = R.id.flControlContainer;
      FrameLayout flControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (flControlContainer == null) {
        break missingId;
      }

      id = R.id.imageSeatApplyTag;
      ShapeImageView imageSeatApplyTag = ViewBindings.findChildViewById(rootView, id);
      if (imageSeatApplyTag == null) {
        break missingId;
      }

      id = R.id.imageSeatManagerTag;
      ShapeImageView imageSeatManagerTag = ViewBindings.findChildViewById(rootView, id);
      if (imageSeatManagerTag == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llRoomCloseState;
      LinearLayout llRoomCloseState = ViewBindings.findChildViewById(rootView, id);
      if (llRoomCloseState == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.textSeatApplyCount;
      TextView textSeatApplyCount = ViewBindings.findChildViewById(rootView, id);
      if (textSeatApplyCount == null) {
        break missingId;
      }

      id = R.id.textSeatApplyTitle;
      TextView textSeatApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSeatApplyTitle == null) {
        break missingId;
      }

      id = R.id.textSeatManagerCount;
      TextView textSeatManagerCount = ViewBindings.findChildViewById(rootView, id);
      if (textSeatManagerCount == null) {
        break missingId;
      }

      id = R.id.textSeatManagerTitle;
      TextView textSeatManagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSeatManagerTitle == null) {
        break missingId;
      }

      id = R.id.textUnread;
      ShapeTextView textUnread = ViewBindings.findChildViewById(rootView, id);
      if (textUnread == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The resource id is video_seat_layout while the field is videoSeatLayout, so the two names
      // do not match as they do for every other view here.
      id = R.id.video_seat_layout;
      MatchmakingVideoSeatLayout videoSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSeatLayout == null) {
        break missingId;
      }

      id = R.id.voiceSeatLayout;
      MatchMakingVoiceSeatLayout voiceSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeatLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the cast requires the layout's
      // top element to be a ConstraintLayout.
      return new ActivityMatchmakingRoomBinding((ConstraintLayout) rootView, bottomSpace, clSeatApply,
          clSeatManager, flAnimRoot, flControlContainer, imageSeatApplyTag, imageSeatManagerTag,
          ivEmpty, llRoomCloseState, textEmpty, textSeatApplyCount, textSeatApplyTitle,
          textSeatManagerCount, textSeatManagerTitle, textUnread, topSpace, videoSeatLayout,
          voiceSeatLayout);
    }
    // Example: with every child present except textUnread, the block exits at that lookup and id
    // holds R.id.textUnread. getResourceName then returns its full package:id/textUnread name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
