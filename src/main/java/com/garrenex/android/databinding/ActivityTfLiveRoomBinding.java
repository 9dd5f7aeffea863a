/*
 * Binds the live room layout, a ConstraintLayout root with a single FrameLayout child, to final
 * fields. inflate always ends in bind, which either finds that child and builds the binding or
 * throws a NullPointerException naming its id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class ActivityTfLiveRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child bound here. bind refuses to return without it, so it is never null.
   */
  @NonNull
  public final FrameLayout flControlContainer;

  private ActivityTfLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flControlContainer) {
    this.rootView = rootView;
    this.flControlContainer = flControlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root that bind needs rather
    // than parent. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_tf_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfLiveRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flControlContainer;
      FrameLayout flControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (flControlContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after flControlContainer is found, so a wrong root
      // class surfaces as ClassCastException here.
      return new ActivityTfLiveRoomBinding((ConstraintLayout) rootView, flControlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
