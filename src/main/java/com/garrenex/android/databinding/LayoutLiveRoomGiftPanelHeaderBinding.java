/*
 * Binds the gift panel header: three label text views, a level info text, a level progress bar and
 * a seat row, all under a FrameLayout root. The inflate overloads create a detached root,
 * optionally add it to a parent, and hand it to bind. bind resolves the six children in
 * declaration order and only builds an instance once all are present, so every public field is
 * non-null after construction.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutLiveRoomGiftPanelHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addTips;

  @NonNull
  public final TextView giftDesc;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView levelInfo;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final LinearLayout llSeat;

  private LayoutLiveRoomGiftPanelHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addTips, @NonNull TextView giftDesc, @NonNull TextView level,
      @NonNull TextView levelInfo, @NonNull ProgressBar levelProgress,
      @NonNull LinearLayout llSeat) {
    this.rootView = rootView;
    this.addTips = addTips;
    this.giftDesc = giftDesc;
    this.level = level;
    this.levelInfo = levelInfo;
    this.levelProgress = levelProgress;
    this.llSeat = llSeat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomGiftPanelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomGiftPanelHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root rather than the parent;
    // the optional addView below performs the attach instead.
    View root = inflater.inflate(R.layout.layout_live_room_gift_panel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomGiftPanelHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in constructor argument order, so with several ids absent the error always
    // names the earliest, for example addTips before llSeat.
    missingId: {
      id = R.id.addTips;
      TextView addTips = ViewBindings.findChildViewById(rootView, id);
      if (addTips == null) {
        break missingId;
      }

      id = R.id.giftDesc;
      TextView giftDesc = ViewBindings.findChildViewById(rootView, id);
      if (giftDesc == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.levelInfo;
      TextView levelInfo = ViewBindings.findChildViewById(rootView, id);
      if (levelInfo == null) {
        break missingId;
      }

      id = R.id.levelProgress;
      // Only the id and the declared ProgressBar type are checked; a view with this id but a
      // different class would fail at this assignment.
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.llSeat;
      LinearLayout llSeat = ViewBindings.findChildViewById(rootView, id);
      if (llSeat == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a header whose top view is another type throws
      // even when all children exist.
      return new LayoutLiveRoomGiftPanelHeaderBinding((FrameLayout) rootView, addTips, giftDesc,
          level, levelInfo, levelProgress, llSeat);
    }
    // getResourceName turns the failing int id back into its package:id/name form, for example
    // package:id/levelProgress, so the log names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
