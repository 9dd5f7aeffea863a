/*
 * Wraps the mic_seat_manager_list_fragment layout: a FrameLayout root with a RecyclerView and a
 * SmartRefreshLayout. inflate builds the tree and passes its root to bind. bind looks up both
 * children and either returns a binding holding them or throws, naming the id it could not find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MicSeatManagerListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mRVAnchor;

  @NonNull
  public final SmartRefreshLayout mSmartAnchor;

  private MicSeatManagerListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mRVAnchor, @NonNull SmartRefreshLayout mSmartAnchor) {
    this.rootView = rootView;
    this.mRVAnchor = mRVAnchor;
    this.mSmartAnchor = mSmartAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicSeatManagerListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied, and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicSeatManagerListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, then adds the view by hand; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mic_seat_manager_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicSeatManagerListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If mRVAnchor is missing, the break happens with id equal to R.id.mRVAnchor and mSmartAnchor
    // is never checked; id always names the first failure.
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

      // The cast requires a FrameLayout root, otherwise it throws ClassCastException.
      return new MicSeatManagerListFragmentBinding((FrameLayout) rootView, mRVAnchor, mSmartAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
