/*
 * Binds the hi_search_activity layout, whose root is a LinearLayout, to typed fields so callers
 * reach its views without repeated lookups. Both inflate overloads build the view tree and end in
 * bind. bind can also be called alone on a tree inflated elsewhere. It looks up the five required
 * children by id and hands them to the private constructor, so an instance exists only when every
 * field is non-null.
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

public final class HiSearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mEdtSearch;

  @NonNull
  public final FrameLayout mFMLayout;

  @NonNull
  public final ImageView mIVSearch;

  @NonNull
  public final TextView mTVCancel;

  @NonNull
  public final View viewCollapseStatus;

  private HiSearchActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText mEdtSearch,
      @NonNull FrameLayout mFMLayout, @NonNull ImageView mIVSearch, @NonNull TextView mTVCancel,
      @NonNull View viewCollapseStatus) {
    this.rootView = rootView;
    this.mEdtSearch = mEdtSearch;
    this.mFMLayout = mFMLayout;
    this.mIVSearch = mIVSearch;
    this.mTVCancel = mTVCancel;
    this.viewCollapseStatus = viewCollapseStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params from a container and detached, so
    // the caller must add it to a window or view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout params
    // for the root while attachment happens in the next step. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.hi_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiSearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first child not found. For example, if mEdtSearch is found but mFMLayout is not, the
    // message is "Missing required view with ID: " followed by a name of the form
    // package:id/mFMLayout.
    missingId: {
      id = R.id.mEdtSearch;
      EditText mEdtSearch = ViewBindings.findChildViewById(rootView, id);
      if (mEdtSearch == null) {
        break missingId;
      }

      id = R.id.mFMLayout;
      FrameLayout mFMLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFMLayout == null) {
        break missingId;
      }

      id = R.id.mIVSearch;
      ImageView mIVSearch = ViewBindings.findChildViewById(rootView, id);
      if (mIVSearch == null) {
        break missingId;
      }

      id = R.id.mTVCancel;
      TextView mTVCancel = ViewBindings.findChildViewById(rootView, id);
      if (mTVCancel == null) {
        break missingId;
      }

      id = R.id.viewCollapseStatus;
      View viewCollapseStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseStatus == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new HiSearchActivityBinding((LinearLayout) rootView, mEdtSearch, mFMLayout, mIVSearch,
          mTVCancel, viewCollapseStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
