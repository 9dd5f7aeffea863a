/*
 * Holds the views of the audince_list_dialog layout: a ViewPager2 and two TextViews under a
 * LinearLayout root. inflate builds the hierarchy and delegates to bind, which is also the entry
 * point for a root inflated elsewhere. bind returns a fully populated instance or throws.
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
import androidx.viewpager2.widget.ViewPager2;

import com.garrenex.android.R;

/**
 * Nothing here links the two TextViews to mViewPager2; any paging between them has to be wired by
 * the caller.
 */
public final class AudinceListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final TextView onlineUsersTab;

  @NonNull
  public final TextView trueLoveTab;

  /**
   * Called only from bind, after every lookup returned non-null.
   */
  private AudinceListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 mViewPager2, @NonNull TextView onlineUsersTab,
      @NonNull TextView trueLoveTab) {
    this.rootView = rootView;
    this.mViewPager2 = mViewPager2;
    this.onlineUsersTab = onlineUsersTab;
    this.trueLoveTab = trueLoveTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudinceListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudinceListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the result the layout root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.audince_list_dialog, parent, false);
    // attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudinceListDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Lookups run mViewPager2, onlineUsersTab, then trueLoveTab; the first null stops the rest and
    // leaves its id in id.
    missingId: {
      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      id = R.id.onlineUsersTab;
      TextView onlineUsersTab = ViewBindings.findChildViewById(rootView, id);
      if (onlineUsersTab == null) {
        break missingId;
      }

      id = R.id.trueLoveTab;
      TextView trueLoveTab = ViewBindings.findChildViewById(rootView, id);
      if (trueLoveTab == null) {
        break missingId;
      }

      // The cast requires the layout's outer view to be a LinearLayout.
      return new AudinceListDialogBinding((LinearLayout) rootView, mViewPager2, onlineUsersTab,
          trueLoveTab);
    }
    // getResourceName gives the full resource name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
