/*
 * Binds the fragment_calling_audio layout: a FrameLayout root with two FrameLayout containers,
 * audioStateContainer and flAnimRoot. inflate creates the tree and always routes through bind,
 * which fetches both containers in order and wraps them with the root. Since every field has the
 * FrameLayout type, the casts fail only if the layout changes one of these views to an unrelated
 * class.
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

import com.garrenex.android.R;

public final class FragmentCallingAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout audioStateContainer;

  @NonNull
  public final FrameLayout flAnimRoot;

  private FragmentCallingAudioBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout audioStateContainer, @NonNull FrameLayout flAnimRoot) {
    this.rootView = rootView;
    this.audioStateContainer = audioStateContainer;
    this.flAnimRoot = flAnimRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallingAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the return value is the layout root itself; attaching is left
    // to the addView below.
    View root = inflater.inflate(R.layout.fragment_calling_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallingAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked before flAnimRoot, so if both are missing the error names audioStateContainer.
      id = R.id.audioStateContainer;
      FrameLayout audioStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioStateContainer == null) {
        break missingId;
      }

      id = R.id.flAnimRoot;
      FrameLayout flAnimRoot = ViewBindings.findChildViewById(rootView, id);
      if (flAnimRoot == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null; the root must be a FrameLayout or the
      // cast throws.
      return new FragmentCallingAudioBinding((FrameLayout) rootView, audioStateContainer, flAnimRoot);
    }
    // Uses the id of the lookup that failed to build a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
