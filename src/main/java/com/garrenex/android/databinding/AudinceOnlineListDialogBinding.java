/*
 * Binds the audince_online_list_dialog layout, exposing a RecyclerView, a SmartRefreshLayout and a
 * TextView under a LinearLayout root. Inflation and binding follow one path: inflate creates the
 * views, and bind resolves each required child by id, failing fast on the first absent one.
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

/**
 * Only bind constructs this class; the views are stored but not configured, so adapters and
 * refresh listeners are set by callers.
 */
public final class AudinceOnlineListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRVAnchor;

  @NonNull
  public final SmartRefreshLayout mSmartAnchor;

  @NonNull
  public final TextView title;

  private AudinceOnlineListDialogBinding(@NonNull LinearLayout rootView,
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

  /**
   * No parent means the root gets no layout params from a container.
   */
  @NonNull
  public static AudinceOnlineListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudinceOnlineListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout root that bind requires.
    View root = inflater.inflate(R.layout.audince_online_list_dialog, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudinceOnlineListDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // If mRVAnchor and mSmartAnchor are found but title is not, the break leaves id equal to
    // R.id.title and the message names that resource.
    missingId: {
      id = R.id.mRVAnchor;
      RecyclerView mRVAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mRVAnchor == null) {
        break missingId;
      }

      id = R.id.mSmartAnchor;
      // A view with this id that is not a SmartRefreshLayout fails with ClassCastException here,
      // not with the message below.
      SmartRefreshLayout mSmartAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mSmartAnchor == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's outer view to be a LinearLayout.
      return new AudinceOnlineListDialogBinding((LinearLayout) rootView, mRVAnchor, mSmartAnchor,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
