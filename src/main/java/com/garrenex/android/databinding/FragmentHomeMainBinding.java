/*
 * Gives typed, final references to the nine named views of the fragment_home_main layout, whose
 * root is a RelativeLayout. Instances come only from the static inflate or bind methods. inflate
 * inflates the layout without attaching it and passes the root to bind. bind resolves the nine ids
 * one after another and builds the binding only when all are present, so every public field is
 * non-null afterwards. A missing view surfaces at bind time as an exception naming its resource
 * id, rather than as a later null dereference.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;
import com.garrenex.android.ui.main.view.MainPageTopView;

public final class FragmentHomeMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final AppBarLayout layoutAppbar;

  /**
   * The field name differs from its layout id: this view is looked up under R.id.ll_content.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MainPageTopView mainPageTopView;

  @NonNull
  public final ImageView openRoomBtn;

  @NonNull
  public final ShapeLinearLayout searchNewBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as a plain View, so any element carrying the viewStatus id satisfies bind whatever its
   * class.
   */
  @NonNull
  public final View viewStatus;

  private FragmentHomeMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImg,
      @NonNull AppBarLayout layoutAppbar, @NonNull LinearLayout llContent,
      @NonNull MainPageTopView mainPageTopView, @NonNull ImageView openRoomBtn,
      @NonNull ShapeLinearLayout searchNewBtn, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.layoutAppbar = layoutAppbar;
    this.llContent = llContent;
    this.mainPageTopView = mainPageTopView;
    this.openRoomBtn = openRoomBtn;
    this.searchNewBtn = searchNewBtn;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root. Attaching happens only
    // through the explicit addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMainBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The nine lookups run in field order. The first null ends the block with id still set to that
    // lookup's id, and later ids are never searched.
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.layoutAppbar;
      AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      // Example: if ll_content is absent from the layout, the exception message names ll_content,
      // not llContent.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mainPageTopView;
      MainPageTopView mainPageTopView = ViewBindings.findChildViewById(rootView, id);
      if (mainPageTopView == null) {
        break missingId;
      }

      id = R.id.openRoomBtn;
      ImageView openRoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (openRoomBtn == null) {
        break missingId;
      }

      id = R.id.searchNewBtn;
      // Each result is assigned to the declared type. So the element with id searchNewBtn must be
      // a ShapeLinearLayout or a subclass, or bind fails with ClassCastException instead of the
      // missing-view error.
      ShapeLinearLayout searchNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchNewBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The layout's top element must be a RelativeLayout for this cast to succeed.
      return new FragmentHomeMainBinding((RelativeLayout) rootView, bgImg, layoutAppbar, llContent,
          mainPageTopView, openRoomBtn, searchNewBtn, tabLayout, viewPager, viewStatus);
    }
    // Only reached through a break. Here id names the first missing view, and getResourceName
    // expands it to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
