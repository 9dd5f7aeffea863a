/*
 * Binds the banner picture item, a FrameLayout root with a single RoundImageView child: inflate
 * creates the tree and passes it to bind, which returns a binding holding both views or throws if
 * mRIVCover's id is not found under the root.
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
import com.garrenex.android.view.widget.RoundImageView;

public final class PpItemActivityBannerPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView mRIVCover;

  private PpItemActivityBannerPicBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView mRIVCover) {
    this.rootView = rootView;
    this.mRIVCover = mRIVCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpItemActivityBannerPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpItemActivityBannerPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root itself; the parent, if any, only
    // lends layout params until addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pp_item_activity_banner_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpItemActivityBannerPicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.mRIVCover;
      RoundImageView mRIVCover = ViewBindings.findChildViewById(rootView, id);
      if (mRIVCover == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new PpItemActivityBannerPicBinding((FrameLayout) rootView, mRIVCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
