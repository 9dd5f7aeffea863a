/*
 * Binds the fragment_message_main layout to typed final fields: two image buttons, a ViewPager2, a
 * TabLayout and a status view under a FrameLayout root. inflate produces the view tree and
 * delegates to bind. bind resolves all five children in order and either builds the binding or
 * throws naming the first one missing. A returned instance therefore always has every field set to
 * a non-null view.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrenex.android.R;

public final class FragmentMessageMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageClearUnread;

  @NonNull
  public final ImageView imageConversationSetting;

  @NonNull
  public final ViewPager2 pagerMessageMain;

  @NonNull
  public final TabLayout tabMessageMain;

  /**
   * Typed as a plain View, so any element class at the viewStatus id satisfies bind.
   */
  @NonNull
  public final View viewStatus;

  private FragmentMessageMainBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageClearUnread, @NonNull ImageView imageConversationSetting,
      @NonNull ViewPager2 pagerMessageMain, @NonNull TabLayout tabMessageMain,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.imageClearUnread = imageClearUnread;
    this.imageConversationSetting = imageConversationSetting;
    this.pagerMessageMain = pagerMessageMain;
    this.tabMessageMain = tabMessageMain;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so bind receives the layout root. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentMessageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageMainBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The five lookups run in field order. Each one sets id first, so a break leaves id naming the
    // view just searched.
    missingId: {
      id = R.id.imageClearUnread;
      ImageView imageClearUnread = ViewBindings.findChildViewById(rootView, id);
      if (imageClearUnread == null) {
        break missingId;
      }

      id = R.id.imageConversationSetting;
      ImageView imageConversationSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageConversationSetting == null) {
        break missingId;
      }

      // Example: if both image views are found but pagerMessageMain is not, the block exits with
      // id equal to R.id.pagerMessageMain. tabMessageMain and viewStatus are never searched.
      id = R.id.pagerMessageMain;
      ViewPager2 pagerMessageMain = ViewBindings.findChildViewById(rootView, id);
      if (pagerMessageMain == null) {
        break missingId;
      }

      id = R.id.tabMessageMain;
      TabLayout tabMessageMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMessageMain == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The layout's top element must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentMessageMainBinding((FrameLayout) rootView, imageClearUnread,
          imageConversationSetting, pagerMessageMain, tabMessageMain, viewStatus);
    }
    // getResourceName turns the int id into package:type/entry for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
