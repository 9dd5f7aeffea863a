/*
 * Collects the views of the activity_edit_nick_or_wish layout, a LinearLayout root, into typed
 * fields: a FrameLayout, an ImageView, an EditText, an inner LinearLayout and four TextViews.
 * inflate delegates to bind, which searches for all eight views below the root in a fixed order
 * and throws with the name of the first one not found.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class ActivityEditNickOrWishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView here, while the dynamic detail binding types its action field as ImageView; both
   * come from the same R.id.action, so the view type depends on the layout it was found in.
   */
  @NonNull
  public final TextView action;

  @NonNull
  public final TextView currCount;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView textTitle;

  /**
   * currCount and totalCount are searched for from the root, not from inside this layout, so they
   * are found wherever they sit in the tree.
   */
  @NonNull
  public final LinearLayout tipsCountLayout;

  @NonNull
  public final TextView totalCount;

  private ActivityEditNickOrWishBinding(@NonNull LinearLayout rootView, @NonNull TextView action,
      @NonNull TextView currCount, @NonNull FrameLayout flTitle, @NonNull ImageView imageBack,
      @NonNull EditText input, @NonNull TextView textTitle, @NonNull LinearLayout tipsCountLayout,
      @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.action = action;
    this.currCount = currCount;
    this.flTitle = flTitle;
    this.imageBack = imageBack;
    this.input = input;
    this.textTitle = textTitle;
    this.tipsCountLayout = tipsCountLayout;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNickOrWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNickOrWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_nick_or_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the user-data binding, nothing here is taken from the root directly: all eight fields
   * come from searches below rootView.
   */
  @NonNull
  public static ActivityEditNickOrWishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.currCount;
      TextView currCount = ViewBindings.findChildViewById(rootView, id);
      if (currCount == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tipsCountLayout;
      LinearLayout tipsCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsCountLayout == null) {
        break missingId;
      }

      id = R.id.totalCount;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all eight
      // searches succeed.
      return new ActivityEditNickOrWishBinding((LinearLayout) rootView, action, currCount, flTitle,
          imageBack, input, textTitle, tipsCountLayout, totalCount);
    }
    // Example: with input missing, id holds R.id.input after action, currCount, flTitle and
    // imageBack were found, and the message ends with id/input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
