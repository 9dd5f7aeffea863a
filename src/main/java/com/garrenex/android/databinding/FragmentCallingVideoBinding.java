/*
 * Binds the fragment_calling_video layout: a FrameLayout root with three FrameLayout containers
 * and a TextureView. inflate builds the tree and defers to bind, which resolves flAnimRoot,
 * flControlContainer, textureLarge and videoStateContainer in that order. It returns them as one
 * fixed set of references. The TextureView is exposed directly as a field, so code that renders
 * into it needs no further lookup after binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class FragmentCallingVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAnimRoot;

  @NonNull
  public final FrameLayout flControlContainer;

  /**
   * The field is set at bind time, but a TextureView's surface becomes available only after the
   * view is attached to a window, so binding alone does not supply it.
   */
  @NonNull
  public final TextureView textureLarge;

  @NonNull
  public final FrameLayout videoStateContainer;

  private FragmentCallingVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAnimRoot, @NonNull FrameLayout flControlContainer,
      @NonNull TextureView textureLarge, @NonNull FrameLayout videoStateContainer) {
    this.rootView = rootView;
    this.flAnimRoot = flAnimRoot;
    this.flControlContainer = flControlContainer;
    this.textureLarge = textureLarge;
    this.videoStateContainer = videoStateContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calling_video, parent, false);
    // parent must be non-null when attachToParent is true; attaching after inflation keeps the
    // value passed to bind as the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallingVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order follows the field order; for example, if flControlContainer and
      // videoStateContainer are both absent, the message names flControlContainer.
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

      id = R.id.textureLarge;
      // The generic lookup casts to TextureView here, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      TextureView textureLarge = ViewBindings.findChildViewById(rootView, id);
      if (textureLarge == null) {
        break missingId;
      }

      id = R.id.videoStateContainer;
      FrameLayout videoStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoStateContainer == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast requires a FrameLayout root.
      return new FragmentCallingVideoBinding((FrameLayout) rootView, flAnimRoot,
          flControlContainer, textureLarge, videoStateContainer);
    }
    // id holds the failing id, because each id is assigned just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
