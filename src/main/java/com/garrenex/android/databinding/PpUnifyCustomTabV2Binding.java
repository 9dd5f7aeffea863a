/*
 * Binds the second custom tab layout: a ConstraintLayout root with the TextView mTVUnityTitle and
 * the ShapeRelativeLayout tabItemBg, both required; bind returns the binding only if both are
 * found, and otherwise throws naming the missing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.garrenex.android.R;

public final class PpUnifyCustomTabV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mTVUnityTitle;

  @NonNull
  public final ShapeRelativeLayout tabItemBg;

  /**
   * Assigned once from bind, after both checks pass.
   */
  private PpUnifyCustomTabV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mTVUnityTitle, @NonNull ShapeRelativeLayout tabItemBg) {
    this.rootView = rootView;
    this.mTVUnityTitle = mTVUnityTitle;
    this.tabItemBg = tabItemBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpUnifyCustomTabV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpUnifyCustomTabV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so bind always sees this layout's root; addView then
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pp_unify_custom_tab_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpUnifyCustomTabV2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // This layout uses the same R.id.mTVUnityTitle as the first tab layout, but the lookup
    // searches only under this rootView, so it finds this layout's own title.
    missingId: {
      id = R.id.mTVUnityTitle;
      TextView mTVUnityTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVUnityTitle == null) {
        break missingId;
      }

      id = R.id.tabItemBg;
      // The result is cast to ShapeRelativeLayout on assignment, so a view of another class under
      // tabItemBg throws ClassCastException instead of being reported as missing.
      ShapeRelativeLayout tabItemBg = ViewBindings.findChildViewById(rootView, id);
      if (tabItemBg == null) {
        break missingId;
      }

      return new PpUnifyCustomTabV2Binding((ConstraintLayout) rootView, mTVUnityTitle, tabItemBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
