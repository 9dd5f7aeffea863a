/*
 * Binds the four views of layout_video_float: a RoundImageView, an ImageView, a TextureView and a
 * plain View. inflate adds the layout to the given parent and binds that parent, while bind checks
 * the four ids in order and throws with the resource name of the first missing one.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutVideoFloatBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundImageView imageSmallAvatar;

  @NonNull
  public final ImageView imageSmallBg;

  @NonNull
  public final TextureView textureSmall;

  @NonNull
  public final View viewMaskSmallBg;

  /**
   * Reached only from bind, once all four lookups have returned non-null views.
   */
  private LayoutVideoFloatBinding(@NonNull View rootView,
      @NonNull RoundImageView imageSmallAvatar, @NonNull ImageView imageSmallBg,
      @NonNull TextureView textureSmall, @NonNull View viewMaskSmallBg) {
    this.rootView = rootView;
    this.imageSmallAvatar = imageSmallAvatar;
    this.imageSmallBg = imageSmallBg;
    this.textureSmall = textureSmall;
    this.viewMaskSmallBg = viewMaskSmallBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is mandatory because the views are always attached to it, and getRoot will later
   * return that same parent.
   */
  @NonNull
  public static LayoutVideoFloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_video_float, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoFloatBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves the missing id here for the error
    // message.
    int id;
    missingId: {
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

      id = R.id.textureSmall;
      TextureView textureSmall = ViewBindings.findChildViewById(rootView, id);
      if (textureSmall == null) {
        break missingId;
      }

      id = R.id.viewMaskSmallBg;
      View viewMaskSmallBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskSmallBg == null) {
        break missingId;
      }

      return new LayoutVideoFloatBinding(rootView, imageSmallAvatar, imageSmallBg, textureSmall,
          viewMaskSmallBg);
    }
    // For example, a layout lacking textureSmall stops at that lookup and reports its resource
    // name without ever checking viewMaskSmallBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
