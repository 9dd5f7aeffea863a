/*
 * Binds the fragment_blind_date_main screen: a RelativeLayout root holding a content LinearLayout,
 * a TextView, a material TabLayout, a top ImageView, a ViewPager2 and a plain View. Both inflate
 * paths end in bind, which resolves the six children in a fixed order and exposes them as public
 * final fields. The TabLayout and ViewPager2 are only exposed side by side; nothing here links
 * tabs to pages, so callers do that.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrenex.android.R;

public final class FragmentBlindDateMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView openBlindDateRoom;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind and no type cast can
   * fail for it.
   */
  @NonNull
  public final View viewStatus;

  private FragmentBlindDateMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView openBlindDateRoom,
      @NonNull TabLayout tabLayout, @NonNull ImageView topBg, @NonNull ViewPager2 viewPager,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.openBlindDateRoom = openBlindDateRoom;
    this.tabLayout = tabLayout;
    this.topBg = topBg;
    this.viewPager = viewPager;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlindDateMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlindDateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blind_date_main, parent, false);
    // parent must be non-null here; the root was inflated against it only to get matching layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlindDateMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The id constants keep the layout's spelling, for example ll_content for field llContent
      // and view_pager for viewPager.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.openBlindDateRoom;
      TextView openBlindDateRoom = ViewBindings.findChildViewById(rootView, id);
      if (openBlindDateRoom == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The lookup casts to TabLayout at this assignment; a view of another class under this id
      // throws ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      // Checked last, so its absence is reported only when the five earlier views were all found.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentBlindDateMainBinding((RelativeLayout) rootView, llContent,
          openBlindDateRoom, tabLayout, topBg, viewPager, viewStatus);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved, which would
    // replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
