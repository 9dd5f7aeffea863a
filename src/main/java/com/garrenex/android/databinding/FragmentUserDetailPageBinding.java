/*
 * Inflates the fragment_user_detail_page layout and keeps typed, final references to its
 * ConstraintLayout root and to 41 views found beneath it. Both inflate overloads end in bind,
 * which fetches every view by id in a fixed order and passes them by position to the private
 * constructor. If any id yields no view, bind stops at the first gap and throws with that id's
 * resource name, so every instance has all 41 fields non-null. The holder keeps no other state and
 * adds no behavior beyond the lookup.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;
import com.garrenex.android.view.widget.SexAgeTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

public final class FragmentUserDetailPageBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout. bind casts the given root to this type, and getRoot
   * hands it back without any further lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field below is final and assigned once in the constructor. Because bind
   * aborts on any missing view, callers can use these fields without null checks for the binding's
   * whole life.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView bottomLeftIcon;

  @NonNull
  public final RelativeLayout cardRoot;

  @NonNull
  public final TextView charmLevel;

  @NonNull
  public final TextView chatBtn;

  @NonNull
  public final ShapeLinearLayout chatBtnLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TextView cuteNo;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final ShapeLinearLayout followBtnLayout;

  @NonNull
  public final TextView followStatus;

  @NonNull
  public final TextView followerCount;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackOther;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgMoreOther;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final LinearLayout layoutCommon;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ShapeLinearLayout liveing;

  @NonNull
  public final TextView livingText;

  @NonNull
  public final RelativeLayout mControl;

  @NonNull
  public final CoordinatorLayout mCoodinator;

  @NonNull
  public final LinearLayout mLLPersonalToolBar;

  @NonNull
  public final Toolbar mPersonalToolBar;

  @NonNull
  public final BannerViewPager mPicBanner;

  @NonNull
  public final DrawableIndicator mRoundLines;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final LinearLayout nickLayout;

  @NonNull
  public final TextView payLevel;

  /**
   * pic and tevAge use the app's own RoundImageView and SexAgeTextView classes, so the views under
   * those ids must be instances of those classes, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final RelativeLayout picLayout;

  @NonNull
  public final SexAgeTextView tevAge;

  @NonNull
  public final TextView tevName;

  @NonNull
  public final TextView tevTitle;

  @NonNull
  public final TextView userLevel;

  @NonNull
  public final LinearLayout userLevelTag;

  @NonNull
  public final ImageView videoBottomLeftIcon;

  /**
   * Typed as plain View, so bind accepts any widget that carries this id; only its presence is
   * checked, never its class.
   */
  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final LinearLayout yearLayout;

  /**
   * Takes all 42 views by position and is private, so only bind calls it. Many neighbouring
   * parameters share a type, such as the TextViews charmLevel and chatBtn. Swapping two of them in
   * the call in bind still compiles but binds the wrong views, so keep both argument lists in the
   * same order.
   */
  private FragmentUserDetailPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView bottomLeftIcon,
      @NonNull RelativeLayout cardRoot, @NonNull TextView charmLevel, @NonNull TextView chatBtn,
      @NonNull ShapeLinearLayout chatBtnLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TextView cuteNo, @NonNull TextView fansCount,
      @NonNull ShapeLinearLayout followBtnLayout, @NonNull TextView followStatus,
      @NonNull TextView followerCount, @NonNull ImageView imgBack, @NonNull ImageView imgBackOther,
      @NonNull ImageView imgMore, @NonNull ImageView imgMoreOther,
      @NonNull RelativeLayout infoLayout, @NonNull LinearLayout layoutCommon,
      @NonNull RelativeLayout layoutTitle, @NonNull ShapeLinearLayout liveing,
      @NonNull TextView livingText, @NonNull RelativeLayout mControl,
      @NonNull CoordinatorLayout mCoodinator, @NonNull LinearLayout mLLPersonalToolBar,
      @NonNull Toolbar mPersonalToolBar, @NonNull BannerViewPager mPicBanner,
      @NonNull DrawableIndicator mRoundLines, @NonNull TabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager2, @NonNull LinearLayout nickLayout, @NonNull TextView payLevel,
      @NonNull RoundImageView pic, @NonNull RelativeLayout picLayout, @NonNull SexAgeTextView tevAge,
      @NonNull TextView tevName, @NonNull TextView tevTitle, @NonNull TextView userLevel,
      @NonNull LinearLayout userLevelTag, @NonNull ImageView videoBottomLeftIcon,
      @NonNull View viewLineBottom, @NonNull LinearLayout yearLayout) {
    // Plain field copies: no view is touched or configured here, so any listeners or content must
    // be set by code that uses this binding.
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bottomLeftIcon = bottomLeftIcon;
    this.cardRoot = cardRoot;
    this.charmLevel = charmLevel;
    this.chatBtn = chatBtn;
    this.chatBtnLayout = chatBtnLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.cuteNo = cuteNo;
    this.fansCount = fansCount;
    this.followBtnLayout = followBtnLayout;
    this.followStatus = followStatus;
    this.followerCount = followerCount;
    this.imgBack = imgBack;
    this.imgBackOther = imgBackOther;
    this.imgMore = imgMore;
    this.imgMoreOther = imgMoreOther;
    this.infoLayout = infoLayout;
    this.layoutCommon = layoutCommon;
    this.layoutTitle = layoutTitle;
    this.liveing = liveing;
    this.livingText = livingText;
    this.mControl = mControl;
    this.mCoodinator = mCoodinator;
    this.mLLPersonalToolBar = mLLPersonalToolBar;
    this.mPersonalToolBar = mPersonalToolBar;
    this.mPicBanner = mPicBanner;
    this.mRoundLines = mRoundLines;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
    this.nickLayout = nickLayout;
    this.payLevel = payLevel;
    this.pic = pic;
    this.picLayout = picLayout;
    this.tevAge = tevAge;
    this.tevName = tevName;
    this.tevTitle = tevTitle;
    this.userLevel = userLevel;
    this.userLevelTag = userLevelTag;
    this.videoBottomLeftIcon = videoBottomLeftIcon;
    this.viewLineBottom = viewLineBottom;
    this.yearLayout = yearLayout;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers get the root's concrete
   * class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is returned
    // unattached; the caller has to place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater build layout params
    // from the parent while leaving the root unattached. The flag then attaches it by hand, so
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_user_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates from here, so a layout edit that drops one of the 41 ids
    // makes every inflate call throw.
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this fixed order, and the first failure wins. If both chatBtn and yearLayout
      // are missing, id still holds R.id.chatBtn when the block is left, so only chatBtn is
      // reported.
      id = R.id.appbar_layout;
      // The generic lookup is cast to the local variable's type at this assignment. An id that
      // points at a different widget class therefore throws ClassCastException here instead of
      // reaching the missing-view message.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottomLeftIcon;
      ImageView bottomLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftIcon == null) {
        break missingId;
      }

      id = R.id.card_root;
      RelativeLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.charmLevel;
      TextView charmLevel = ViewBindings.findChildViewById(rootView, id);
      if (charmLevel == null) {
        break missingId;
      }

      id = R.id.chatBtn;
      TextView chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.chatBtnLayout;
      ShapeLinearLayout chatBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBtnLayout == null) {
        break missingId;
      }

      // collapsingToolbarLayout and appbarLayout are separate required lookups. This class assumes
      // nothing about how they nest, only that both exist under rootView.
      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.cuteNo;
      TextView cuteNo = ViewBindings.findChildViewById(rootView, id);
      if (cuteNo == null) {
        break missingId;
      }

      id = R.id.fansCount;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.followBtnLayout;
      ShapeLinearLayout followBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (followBtnLayout == null) {
        break missingId;
      }

      id = R.id.followStatus;
      TextView followStatus = ViewBindings.findChildViewById(rootView, id);
      if (followStatus == null) {
        break missingId;
      }

      id = R.id.followerCount;
      TextView followerCount = ViewBindings.findChildViewById(rootView, id);
      if (followerCount == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_back_other;
      ImageView imgBackOther = ViewBindings.findChildViewById(rootView, id);
      if (imgBackOther == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_more_other;
      ImageView imgMoreOther = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreOther == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.layout_common;
      LinearLayout layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.liveing;
      ShapeLinearLayout liveing = ViewBindings.findChildViewById(rootView, id);
      if (liveing == null) {
        break missingId;
      }

      id = R.id.livingText;
      TextView livingText = ViewBindings.findChildViewById(rootView, id);
      if (livingText == null) {
        break missingId;
      }

      id = R.id.mControl;
      RelativeLayout mControl = ViewBindings.findChildViewById(rootView, id);
      if (mControl == null) {
        break missingId;
      }

      // Nesting depth does not matter: each lookup searches the whole subtree under rootView's
      // children, so views inside other containers are found the same way.
      id = R.id.mCoodinator;
      CoordinatorLayout mCoodinator = ViewBindings.findChildViewById(rootView, id);
      if (mCoodinator == null) {
        break missingId;
      }

      id = R.id.mLLPersonalToolBar;
      LinearLayout mLLPersonalToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mLLPersonalToolBar == null) {
        break missingId;
      }

      id = R.id.mPersonalToolBar;
      Toolbar mPersonalToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mPersonalToolBar == null) {
        break missingId;
      }

      // mPicBanner and mRoundLines come from the bannerview library. They are only looked up here,
      // and nothing in this class connects the indicator to the banner.
      id = R.id.mPicBanner;
      BannerViewPager mPicBanner = ViewBindings.findChildViewById(rootView, id);
      if (mPicBanner == null) {
        break missingId;
      }

      id = R.id.mRoundLines;
      DrawableIndicator mRoundLines = ViewBindings.findChildViewById(rootView, id);
      if (mRoundLines == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      // mViewPager2 and mTabLayout are likewise only looked up; any pairing between them is left
      // to the code that uses this binding.
      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      id = R.id.nickLayout;
      LinearLayout nickLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.payLevel;
      TextView payLevel = ViewBindings.findChildViewById(rootView, id);
      if (payLevel == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.picLayout;
      RelativeLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.tev_age;
      SexAgeTextView tevAge = ViewBindings.findChildViewById(rootView, id);
      if (tevAge == null) {
        break missingId;
      }

      id = R.id.tev_name;
      TextView tevName = ViewBindings.findChildViewById(rootView, id);
      if (tevName == null) {
        break missingId;
      }

      id = R.id.tev_title;
      TextView tevTitle = ViewBindings.findChildViewById(rootView, id);
      if (tevTitle == null) {
        break missingId;
      }

      id = R.id.userLevel;
      TextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.userLevelTag;
      LinearLayout userLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (userLevelTag == null) {
        break missingId;
      }

      id = R.id.videoBottomLeftIcon;
      ImageView videoBottomLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoBottomLeftIcon == null) {
        break missingId;
      }

      id = R.id.viewLineBottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      // This is the last check, so reaching the constructor call means all 41 lookups returned a
      // view.
      id = R.id.yearLayout;
      LinearLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root class
      // throws ClassCastException even when every child id was found.
      return new FragmentUserDetailPageBinding((ConstraintLayout) rootView, appbarLayout,
          bottomLeftIcon, cardRoot, charmLevel, chatBtn, chatBtnLayout, collapsingToolbarLayout,
          cuteNo, fansCount, followBtnLayout, followStatus, followerCount, imgBack, imgBackOther,
          imgMore, imgMoreOther, infoLayout, layoutCommon, layoutTitle, liveing, livingText,
          mControl, mCoodinator, mLLPersonalToolBar, mPersonalToolBar, mPicBanner, mRoundLines,
          mTabLayout, mViewPager2, nickLayout, payLevel, pic, picLayout, tevAge, tevName, tevTitle,
          userLevel, userLevelTag, videoBottomLeftIcon, viewLineBottom, yearLayout);
    }
    // Only reached through a break. Example: if every view but yearLayout is present, the first 40
    // checks pass and id is left at R.id.yearLayout. getResourceName then turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
