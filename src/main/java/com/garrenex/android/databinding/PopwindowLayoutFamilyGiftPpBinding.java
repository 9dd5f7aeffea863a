/*
 * Binds the popwindow_layout_family_gift_pp layout, rooted in a LinearLayout, to three
 * PPFamilyGiftItemView children. inflate builds the tree, and bind finds all three by id and hands
 * them to the private constructor, so every field is set and non-null once an instance exists.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.PPFamilyGiftItemView;

public final class PopwindowLayoutFamilyGiftPpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three fields are declared One, Three, Two, and the constructor takes them in that same
   * order; because all three share one type, a swapped argument would still compile but put a view
   * in the wrong field.
   */
  @NonNull
  public final PPFamilyGiftItemView mGiftViewOne;

  @NonNull
  public final PPFamilyGiftItemView mGiftViewThree;

  @NonNull
  public final PPFamilyGiftItemView mGiftViewTwo;

  private PopwindowLayoutFamilyGiftPpBinding(@NonNull LinearLayout rootView,
      @NonNull PPFamilyGiftItemView mGiftViewOne, @NonNull PPFamilyGiftItemView mGiftViewThree,
      @NonNull PPFamilyGiftItemView mGiftViewTwo) {
    this.rootView = rootView;
    this.mGiftViewOne = mGiftViewOne;
    this.mGiftViewThree = mGiftViewThree;
    this.mGiftViewTwo = mGiftViewTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowLayoutFamilyGiftPpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowLayoutFamilyGiftPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popwindow_layout_family_gift_pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowLayoutFamilyGiftPpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The views are checked One, Three, Two, and only the first one missing in that order is
      // reported; for example, with mGiftViewThree and mGiftViewTwo both absent, the message names
      // mGiftViewThree.
      id = R.id.mGiftViewOne;
      PPFamilyGiftItemView mGiftViewOne = ViewBindings.findChildViewById(rootView, id);
      if (mGiftViewOne == null) {
        break missingId;
      }

      id = R.id.mGiftViewThree;
      PPFamilyGiftItemView mGiftViewThree = ViewBindings.findChildViewById(rootView, id);
      if (mGiftViewThree == null) {
        break missingId;
      }

      id = R.id.mGiftViewTwo;
      PPFamilyGiftItemView mGiftViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (mGiftViewTwo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PopwindowLayoutFamilyGiftPpBinding((LinearLayout) rootView, mGiftViewOne,
          mGiftViewThree, mGiftViewTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
