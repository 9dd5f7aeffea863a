/*
 * Wraps the mic_apply_list_fragment layout, whose FrameLayout root holds a CheckedTextView, a
 * RecyclerView and a SmartRefreshLayout. inflate builds the tree and hands its root to bind. bind
 * finds each child once and creates the binding only when all three exist; otherwise it throws,
 * naming the first missing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MicApplyListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckedTextView autoPassApply;

  @NonNull
  public final RecyclerView mRVAnchor;

  @NonNull
  public final SmartRefreshLayout mSmartAnchor;

  private MicApplyListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull CheckedTextView autoPassApply, @NonNull RecyclerView mRVAnchor,
      @NonNull SmartRefreshLayout mSmartAnchor) {
    this.rootView = rootView;
    this.autoPassApply = autoPassApply;
    this.mRVAnchor = mRVAnchor;
    this.mSmartAnchor = mSmartAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicApplyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicApplyListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mic_apply_list_fragment, parent, false);
    // Attaching is done by hand after inflating with attachToRoot false, so the returned root is
    // the layout's own view; a true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicApplyListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported. With autoPassApply present and mRVAnchor absent,
    // the break leaves id at R.id.mRVAnchor, and the check for mSmartAnchor never runs.
    missingId: {
      id = R.id.autoPassApply;
      CheckedTextView autoPassApply = ViewBindings.findChildViewById(rootView, id);
      if (autoPassApply == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new MicApplyListFragmentBinding((FrameLayout) rootView, autoPassApply, mRVAnchor,
          mSmartAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
