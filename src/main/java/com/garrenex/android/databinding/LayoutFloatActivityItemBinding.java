/*
 * Binds layout_float_activity_item, whose FrameLayout root holds a FrameLayout container, an
 * ImageView and a LottieAnimationView. inflate creates the view tree and passes its root to bind.
 * bind resolves the three children by id and fails fast if any is absent, so every returned
 * binding has all fields set. Because the fields are final, a binding stays tied to the views it
 * was built from, and a new tree needs a new bind call.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrenex.android.R;

public final class LayoutFloatActivityItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout flNormal;

  @androidx.annotation.NonNull
  public final ImageView imageContent;

  @androidx.annotation.NonNull
  public final LottieAnimationView lottieView;

  private LayoutFloatActivityItemBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull FrameLayout flNormal,
      @androidx.annotation.NonNull ImageView imageContent,
      @androidx.annotation.NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.flNormal = flNormal;
    this.imageContent = imageContent;
    this.lottieView = lottieView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutFloatActivityItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutFloatActivityItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here, whatever attachToParent says. parent, if given,
    // only supplies layout params, and addView below does any attaching.
    View root = inflater.inflate(R.layout.layout_float_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutFloatActivityItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order fl_normal, image_content, lottie_view. id is reassigned before each
    // one, so after a break it holds the first id that was missing.
    missingId: {
      id = R.id.fl_normal;
      FrameLayout flNormal = ViewBindings.findChildViewById(rootView, id);
      if (flNormal == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root is cast to FrameLayout to
      // match the return type of getRoot.
      return new LayoutFloatActivityItemBinding((FrameLayout) rootView, flNormal, imageContent,
          lottieView);
    }
    // Reached only through a break, so id is always one of the three ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
