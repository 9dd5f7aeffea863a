/*
 * Gives typed access to four views of the activity_privacy_setting layout, whose root is a
 * NestedScrollView. inflate creates the tree and calls bind. bind finds two ImageView and two
 * ShapeLinearLayout children in order and builds the binding only when none is missing; otherwise
 * it throws with the missing view's resource name.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageAutoChatState;

  @NonNull
  public final ImageView imageRecommendState;

  @NonNull
  public final ShapeLinearLayout llAutoChatUp;

  @NonNull
  public final ShapeLinearLayout llRecommend;

  /**
   * Reachable only through bind, so all four views are non-null here.
   */
  private ActivityPrivacySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageAutoChatState, @NonNull ImageView imageRecommendState,
      @NonNull ShapeLinearLayout llAutoChatUp, @NonNull ShapeLinearLayout llRecommend) {
    this.rootView = rootView;
    this.imageAutoChatState = imageAutoChatState;
    this.imageRecommendState = imageRecommendState;
    this.llAutoChatUp = llAutoChatUp;
    this.llRecommend = llRecommend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true the root is added with addView, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID. For example, a missing
    // llRecommend is reported only after the other three views were found.
    missingId: {
      id = R.id.imageAutoChatState;
      ImageView imageAutoChatState = ViewBindings.findChildViewById(rootView, id);
      if (imageAutoChatState == null) {
        break missingId;
      }

      id = R.id.imageRecommendState;
      ImageView imageRecommendState = ViewBindings.findChildViewById(rootView, id);
      if (imageRecommendState == null) {
        break missingId;
      }

      id = R.id.llAutoChatUp;
      ShapeLinearLayout llAutoChatUp = ViewBindings.findChildViewById(rootView, id);
      if (llAutoChatUp == null) {
        break missingId;
      }

      id = R.id.llRecommend;
      ShapeLinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a NestedScrollView.
      return new ActivityPrivacySettingBinding((NestedScrollView) rootView, imageAutoChatState,
          imageRecommendState, llAutoChatUp, llRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
