/*
 * Binds the hi_search_list_fragment layout, rooted in a ConstraintLayout, to two typed fields: a
 * LottieAnimationView and a RecyclerView. Either inflate overload creates the tree and passes it
 * to bind, which can also bind a tree inflated elsewhere. bind fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrenex.android.R;

public final class HiSearchListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imgAnim;

  @NonNull
  public final RecyclerView mRVSearch;

  private HiSearchListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imgAnim, @NonNull RecyclerView mRVSearch) {
    this.rootView = rootView;
    this.imgAnim = imgAnim;
    this.mRVSearch = mRVSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiSearchListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiSearchListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached in the next step, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hi_search_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiSearchListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, imgAnim first and then mRVSearch, and id always holds the
    // one being tried. If both are absent, the message names imgAnim because the first failure
    // stops the search.
    missingId: {
      id = R.id.imgAnim;
      LottieAnimationView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.mRVSearch;
      RecyclerView mRVSearch = ViewBindings.findChildViewById(rootView, id);
      if (mRVSearch == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout or this cast throws a
      // ClassCastException.
      return new HiSearchListFragmentBinding((ConstraintLayout) rootView, imgAnim, mRVSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
