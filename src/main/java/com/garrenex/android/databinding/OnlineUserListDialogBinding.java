/*
 * Binds the online_user_list_dialog layout: a LinearLayout root with a title, a SmartRefreshLayout
 * and a RecyclerView. inflate creates the layout without attaching it unless asked, then calls
 * bind. bind resolves the three views and builds the binding, or throws a NullPointerException
 * naming the first id absent from the tree.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class OnlineUserListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRVAnchor;

  @NonNull
  public final SmartRefreshLayout mSmartAnchor;

  @NonNull
  public final TextView title;

  private OnlineUserListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRVAnchor, @NonNull SmartRefreshLayout mSmartAnchor,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.mRVAnchor = mRVAnchor;
    this.mSmartAnchor = mSmartAnchor;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineUserListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineUserListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects;
    // a parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.online_user_list_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case the caller must pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineUserListDialogBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block and is reported below.
    int id;
    // Lookups run in the order mRVAnchor, mSmartAnchor, title, so when several views are absent
    // only the first is reported. For example, a tree lacking both the RecyclerView and the title
    // is reported as mRVAnchor.
    missingId: {
      id = R.id.mRVAnchor;
      RecyclerView mRVAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mRVAnchor == null) {
        break missingId;
      }

      id = R.id.mSmartAnchor;
      SmartRefreshLayout mSmartAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mSmartAnchor == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here instead of
      // the missing-view exception.
      return new OnlineUserListDialogBinding((LinearLayout) rootView, mRVAnchor, mSmartAnchor,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
