/*
 * Binds the main activity layout: a LinearLayout root holding a ViewPager2 and a MainNavView. Both
 * inflate overloads lead to bind. bind resolves the two children by id in a fixed order and builds
 * the binding only when both are present. Otherwise it throws with the resource name of the first
 * one absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garrenex.android.R;
import com.garrenex.android.ui.main.view.MainNavView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 fragmentPager;

  @NonNull
  public final MainNavView viewMainNav;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 fragmentPager,
      @NonNull MainNavView viewMainNav) {
    this.rootView = rootView;
    this.fragmentPager = fragmentPager;
    this.viewMainNav = viewMainNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragmentPager;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id. The result is cast to the declared ViewPager2 type, so a view of another
      // class under this id fails with ClassCastException.
      ViewPager2 fragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPager == null) {
        break missingId;
      }

      id = R.id.viewMainNav;
      MainNavView viewMainNav = ViewBindings.findChildViewById(rootView, id);
      if (viewMainNav == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, fragmentPager, viewMainNav);
    }
    // Example: if fragmentPager is found but viewMainNav is not, id still holds R.id.viewMainNav
    // here, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
