/*
 * Binds the ring setting layout: a FrameLayout root holding an included action bar, a
 * RoundImageView, a ShapeRelativeLayout and two TextViews for previewing and uploading a ring
 * video. inflate creates the view without attaching it and calls bind. bind finds each child by id
 * in field order, wraps the action bar in its own ActionBarBinding, and passes everything to the
 * private constructor.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class RingSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final TextView previewRingVideo;

  @NonNull
  public final RoundImageView referenceImg;

  /**
   * A ShapeRelativeLayout container, not a video view; it is found by the id referenceVideo like
   * any other child.
   */
  @NonNull
  public final ShapeRelativeLayout referenceVideo;

  @NonNull
  public final TextView uploadRingVideo;

  private RingSettingBinding(@NonNull FrameLayout rootView, @NonNull ActionBarBinding actionBar,
      @NonNull TextView previewRingVideo, @NonNull RoundImageView referenceImg,
      @NonNull ShapeRelativeLayout referenceVideo, @NonNull TextView uploadRingVideo) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.previewRingVideo = previewRingVideo;
    this.referenceImg = referenceImg;
    this.referenceVideo = referenceVideo;
    this.uploadRingVideo = uploadRingVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ring_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // action_bar is checked first. If it is absent, id stays R.id.action_bar and the error names
      // it before any other view is looked up.
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested binding is created at once, before the later lookups, so the included bar is
      // bound even when a later view turns out to be missing and the exception discards it.
      ActionBarBinding binding_actionBar = ActionBarBinding.bind(actionBar);

      id = R.id.previewRingVideo;
      TextView previewRingVideo = ViewBindings.findChildViewById(rootView, id);
      if (previewRingVideo == null) {
        break missingId;
      }

      id = R.id.referenceImg;
      RoundImageView referenceImg = ViewBindings.findChildViewById(rootView, id);
      if (referenceImg == null) {
        break missingId;
      }

      id = R.id.referenceVideo;
      ShapeRelativeLayout referenceVideo = ViewBindings.findChildViewById(rootView, id);
      if (referenceVideo == null) {
        break missingId;
      }

      id = R.id.uploadRingVideo;
      TextView uploadRingVideo = ViewBindings.findChildViewById(rootView, id);
      if (uploadRingVideo == null) {
        break missingId;
      }

      // The cast to FrameLayout assumes the ring_setting layout's root is a FrameLayout.
      return new RingSettingBinding((FrameLayout) rootView, binding_actionBar, previewRingVideo,
          referenceImg, referenceVideo, uploadRingVideo);
    }
    // The name comes from the id of the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
