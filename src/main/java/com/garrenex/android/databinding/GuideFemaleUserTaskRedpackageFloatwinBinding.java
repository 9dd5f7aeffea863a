/*
 * Binds the three required children of R.layout.guide_female_user_task_redpackage_floatwin, whose
 * root is a RelativeLayout. The inflate overloads create the tree and delegate to bind. bind
 * checks downTimer, profitValue and redLayout in that order and throws for the first one missing,
 * so a returned binding never holds a null view.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.CountDownForNewerGuideTextView;

public final class GuideFemaleUserTaskRedpackageFloatwinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownForNewerGuideTextView downTimer;

  @NonNull
  public final TextView profitValue;

  @NonNull
  public final LinearLayout redLayout;

  private GuideFemaleUserTaskRedpackageFloatwinBinding(@NonNull RelativeLayout rootView,
      @NonNull CountDownForNewerGuideTextView downTimer, @NonNull TextView profitValue,
      @NonNull LinearLayout redLayout) {
    this.rootView = rootView;
    this.downTimer = downTimer;
    this.profitValue = profitValue;
    this.redLayout = redLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
   * params.
   */
  @NonNull
  public static GuideFemaleUserTaskRedpackageFloatwinBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFemaleUserTaskRedpackageFloatwinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root that bind expects;
    // parent still supplies the layout params used when it is added below.
    View root = inflater.inflate(R.layout.guide_female_user_task_redpackage_floatwin, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFemaleUserTaskRedpackageFloatwinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the view currently sought, so a break leaves it on the first missing one.
    // Example: if profitValue is absent, the block exits before redLayout is searched and the
    // message names profitValue.
    missingId: {
      id = R.id.downTimer;
      CountDownForNewerGuideTextView downTimer = ViewBindings.findChildViewById(rootView, id);
      if (downTimer == null) {
        break missingId;
      }

      id = R.id.profitValue;
      TextView profitValue = ViewBindings.findChildViewById(rootView, id);
      if (profitValue == null) {
        break missingId;
      }

      id = R.id.redLayout;
      LinearLayout redLayout = ViewBindings.findChildViewById(rootView, id);
      if (redLayout == null) {
        break missingId;
      }

      return new GuideFemaleUserTaskRedpackageFloatwinBinding((RelativeLayout) rootView, downTimer,
          profitValue, redLayout);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
