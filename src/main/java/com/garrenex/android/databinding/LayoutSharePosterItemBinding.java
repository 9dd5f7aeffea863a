/*
 * Binds the share poster item layout: a ConstraintLayout root holding a second ConstraintLayout,
 * two ImageFilterView images and an invite-code TextView. The inflate methods build the tree and
 * pass its root to bind. bind finds the four children by id and either returns the binding or
 * throws, naming the first missing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

/**
 * A view binding for the layout file R.layout.layout_share_poster_item.
 */
public final class LayoutSharePosterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id in bind. rootView, by contrast, is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clPosterRoot;

  @NonNull
  public final ImageFilterView imageBgPoster;

  @NonNull
  public final ImageFilterView imageQrCode;

  @NonNull
  public final TextView textInviteCode;

  private LayoutSharePosterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPosterRoot, @NonNull ImageFilterView imageBgPoster,
      @NonNull ImageFilterView imageQrCode, @NonNull TextView textInviteCode) {
    this.rootView = rootView;
    this.clPosterRoot = clPosterRoot;
    this.imageBgPoster = imageBgPoster;
    this.imageQrCode = imageQrCode;
    this.textInviteCode = textInviteCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePosterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePosterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here. addView below attaches the view
    // only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_share_poster_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePosterItemBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id set to the failed lookup. For example, a missing
    // imageQrCode stops the search before textInviteCode and reports imageQrCode.
    missingId: {
      id = R.id.clPosterRoot;
      ConstraintLayout clPosterRoot = ViewBindings.findChildViewById(rootView, id);
      if (clPosterRoot == null) {
        break missingId;
      }

      id = R.id.imageBgPoster;
      ImageFilterView imageBgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imageBgPoster == null) {
        break missingId;
      }

      id = R.id.imageQrCode;
      ImageFilterView imageQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCode == null) {
        break missingId;
      }

      id = R.id.textInviteCode;
      TextView textInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (textInviteCode == null) {
        break missingId;
      }

      // The root cast happens only after all four ids are found. A root of the wrong type is
      // therefore reported as ClassCastException, and only when no child is missing.
      return new LayoutSharePosterItemBinding((ConstraintLayout) rootView, clPosterRoot,
          imageBgPoster, imageQrCode, textInviteCode);
    }
    // Builds the exception text from the resource name of the id that failed, not from the field
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
