/*
 * Binds a video ring detail screen: a FrameLayout holding an included action bar and an ExoPlayer
 * StyledPlayerView. The action bar is wrapped in its own ActionBarBinding, so callers reach its
 * views through that nested object rather than directly.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.garrenex.android.R;

public final class VideoRingDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final StyledPlayerView playerView;

  private VideoRingDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding actionBar, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches only when asked; parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.video_ring_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRingDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.action_bar;
      // Looked up as a plain View because it is an included layout whose children are bound
      // separately just below.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested binding runs before playerView is looked up, so any failure inside it surfaces
      // before the player check.
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Unchecked cast: the root must be a FrameLayout.
      return new VideoRingDetailBinding((FrameLayout) rootView, binding_actionBar, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
