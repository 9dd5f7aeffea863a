/*
 * Binds a custom tab layout whose ConstraintLayout root holds the TextView mTVUnityTitle and the
 * ImageView viewIndicatorTab; inflate creates the tree, and bind resolves both children, returning
 * the binding or throwing with the name of the first missing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class PpUnifyCustomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mTVUnityTitle;

  @NonNull
  public final ImageView viewIndicatorTab;

  /**
   * Called only from bind, once both lookups have succeeded.
   */
  private PpUnifyCustomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mTVUnityTitle, @NonNull ImageView viewIndicatorTab) {
    this.rootView = rootView;
    this.mTVUnityTitle = mTVUnityTitle;
    this.viewIndicatorTab = viewIndicatorTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpUnifyCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the tab root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpUnifyCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the value handed to bind is the tab root; attaching is done
    // separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.pp_unify_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpUnifyCustomTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run title first, then indicator, and the first null leaves id on that lookup's id
    // before breaking out.
    missingId: {
      id = R.id.mTVUnityTitle;
      TextView mTVUnityTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVUnityTitle == null) {
        break missingId;
      }

      id = R.id.view_indicator_tab;
      ImageView viewIndicatorTab = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorTab == null) {
        break missingId;
      }

      // Casting to ConstraintLayout needs the layout's root to be of that type.
      return new PpUnifyCustomTabBinding((ConstraintLayout) rootView, mTVUnityTitle,
          viewIndicatorTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
