/*
 * Binds the views of the head_frame_image_view layout after inflating it into a parent the caller
 * supplies. The single inflate overload adds the layout to parent and then binds parent itself, so
 * getRoot returns that parent, not a view from the layout. bind expects an SVGAImageView and two
 * RoundImageViews below the view it is given and throws naming the first missing one.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class HeadFrameImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SVGAImageView headFrameJyXx;

  @NonNull
  public final RoundImageView headFramePngJyXx;

  @NonNull
  public final RoundImageView picJyXx;

  private HeadFrameImageViewBinding(@NonNull View rootView, @NonNull SVGAImageView headFrameJyXx,
      @NonNull RoundImageView headFramePngJyXx, @NonNull RoundImageView picJyXx) {
    this.rootView = rootView;
    this.headFrameJyXx = headFrameJyXx;
    this.headFramePngJyXx = headFramePngJyXx;
    this.picJyXx = picJyXx;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadFrameImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull does not stop a null at run time, and without a parent
    // there is nothing to attach to or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate always attaches to parent; the class offers no detached variant.
    inflater.inflate(R.layout.head_frame_image_view, parent);
    // Binds parent, so lookups search everything under it; if parent already held a view with one
    // of these IDs, the first match in child order wins.
    return bind(parent);
  }

  @NonNull
  public static HeadFrameImageViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.headFrame_jy_xx;
      SVGAImageView headFrameJyXx = ViewBindings.findChildViewById(rootView, id);
      if (headFrameJyXx == null) {
        break missingId;
      }

      id = R.id.headFramePng_jy_xx;
      RoundImageView headFramePngJyXx = ViewBindings.findChildViewById(rootView, id);
      if (headFramePngJyXx == null) {
        break missingId;
      }

      id = R.id.pic_jy_xx;
      RoundImageView picJyXx = ViewBindings.findChildViewById(rootView, id);
      if (picJyXx == null) {
        break missingId;
      }

      return new HeadFrameImageViewBinding(rootView, headFrameJyXx, headFramePngJyXx, picJyXx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
