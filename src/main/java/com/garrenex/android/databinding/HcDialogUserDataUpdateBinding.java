/*
 * Binds R.layout.hc_dialog_user_data_update: a LinearLayout root holding a RecyclerView and two
 * TextViews, all required. inflate creates the tree and passes the root to bind. bind looks up
 * mRVContent, mTVScrollHint and mTVTitle in that order and throws a NullPointerException naming
 * the first missing one. A binding it returns has every field non-null and fixed.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

/**
 * User data update dialog box.
 */
public final class HcDialogUserDataUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRVContent;

  @NonNull
  public final TextView mTVScrollHint;

  @NonNull
  public final TextView mTVTitle;

  /**
   * Only bind calls this, once all three views have been found.
   */
  private HcDialogUserDataUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRVContent, @NonNull TextView mTVScrollHint,
      @NonNull TextView mTVTitle) {
    this.rootView = rootView;
    this.mRVContent = mRVContent;
    this.mTVScrollHint = mTVScrollHint;
    this.mTVTitle = mTVTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is returned detached.
   */
  @NonNull
  public static HcDialogUserDataUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcDialogUserDataUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so that the returned view is the layout root; parent still provides
    // the layout params used on attaching.
    View root = inflater.inflate(R.layout.hc_dialog_user_data_update, parent, false);
    // When attaching, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcDialogUserDataUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a break points at the first absent view. Example: if
    // mRVContent is found and mTVScrollHint is not, the block exits before mTVTitle is searched.
    missingId: {
      id = R.id.mRVContent;
      RecyclerView mRVContent = ViewBindings.findChildViewById(rootView, id);
      if (mRVContent == null) {
        break missingId;
      }

      id = R.id.mTVScrollHint;
      TextView mTVScrollHint = ViewBindings.findChildViewById(rootView, id);
      if (mTVScrollHint == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException.
      return new HcDialogUserDataUpdateBinding((LinearLayout) rootView, mRVContent, mTVScrollHint,
          mTVTitle);
    }
    // Resolves the failing id to its resource name, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
