/*
 * Binds the personal dynamic header, a LinearLayout root with three TextViews (mTVDelete,
 * mTVDescribe1 and mTVPersonTime): inflate builds the tree, and bind resolves the three children,
 * returning a binding only when all of them exist.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class PpItemDynamicPersonalHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTVDelete;

  @NonNull
  public final TextView mTVDescribe1;

  @NonNull
  public final TextView mTVPersonTime;

  /**
   * Reached only from bind, after all three lookups returned non-null views.
   */
  private PpItemDynamicPersonalHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mTVDelete, @NonNull TextView mTVDescribe1,
      @NonNull TextView mTVPersonTime) {
    this.rootView = rootView;
    this.mTVDelete = mTVDelete;
    this.mTVDescribe1 = mTVDescribe1;
    this.mTVPersonTime = mTVPersonTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpItemDynamicPersonalHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpItemDynamicPersonalHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding keeps bind working on this layout's root; with
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.pp_item_dynamic_personal_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpItemDynamicPersonalHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks run mTVDelete, mTVDescribe1, mTVPersonTime; a missing mTVDescribe1 is reported
    // even when mTVPersonTime is missing too, because the block exits at the first null.
    missingId: {
      id = R.id.mTVDelete;
      TextView mTVDelete = ViewBindings.findChildViewById(rootView, id);
      if (mTVDelete == null) {
        break missingId;
      }

      id = R.id.mTVDescribe1;
      TextView mTVDescribe1 = ViewBindings.findChildViewById(rootView, id);
      if (mTVDescribe1 == null) {
        break missingId;
      }

      id = R.id.mTVPersonTime;
      TextView mTVPersonTime = ViewBindings.findChildViewById(rootView, id);
      if (mTVPersonTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top-level
      // view is another type.
      return new PpItemDynamicPersonalHeadBinding((LinearLayout) rootView, mTVDelete, mTVDescribe1,
          mTVPersonTime);
    }
    // Builds the message from the resource name of whichever id stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
