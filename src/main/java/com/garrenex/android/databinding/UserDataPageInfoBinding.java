/*
 * Holds typed references to the views of the user_data_page_info layout so callers can reach them
 * without repeated lookups. A caller gets an instance in one of two ways. It can call inflate,
 * which builds R.layout.user_data_page_info and hands the root to bind. Or it can call bind
 * directly on a view that already holds that layout. bind looks up all thirty-nine child views by
 * id in a fixed order and constructs the object only when every one is found, so every public
 * field is non-null afterwards. If any id is absent, it throws a NullPointerException naming the
 * first missing resource rather than returning a partial binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.AudioHomeListUserView;
import com.garrenex.android.view.widget.SexAgeTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * All fields are final and set once in the private constructor, which only bind calls, so an
 * instance always corresponds to one view tree and cannot be repointed later.
 */
public final class UserDataPageInfoBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; its type is
   * ConstraintLayout because bind casts the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field mirrors one layout id in camel case, as bind shows: R.id.appbar_layout fills
   * appbarLayout and R.id.image_vip_tag fills imageVipTag.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ShapeLinearLayout blindDateState;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final ImageView bottomLeftIcon;

  @NonNull
  public final RelativeLayout cardRoot;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView imageRealPersonTag;

  @NonNull
  public final ImageView imageVipTag;

  @NonNull
  public final LottieAnimationView imgAnim;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackOther;

  @NonNull
  public final TextView imgFollow;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgOnLine;

  @NonNull
  public final LinearLayout layoutCommon;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LottieAnimationView livingStateAnim;

  @NonNull
  public final ShapeTextView location;

  @NonNull
  public final RelativeLayout mControl;

  /**
   * The field keeps the exact spelling of its id, R.id.mCoodinator, as used in bind.
   */
  @NonNull
  public final CoordinatorLayout mCoodinator;

  @NonNull
  public final LinearLayout mLLPersonalToolBar;

  @NonNull
  public final AudioHomeListUserView mLLVoice;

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
  public final SexAgeTextView tevAge;

  @NonNull
  public final TextView tevCreditLevel;

  @NonNull
  public final TextView tevName;

  @NonNull
  public final TextView tevTitle;

  @NonNull
  public final TextView videoBottomBtn;

  @NonNull
  public final ImageView videoBottomLeftIcon;

  @NonNull
  public final LinearLayout videoBtnLayout;

  /**
   * viewLine and viewLineBottom are typed as plain View, so any view class found under those ids
   * satisfies bind; only their absence can make it fail.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final LinearLayout yearLayout;

  /**
   * Receives the root plus every child in the same order bind passes them; it only stores the
   * references and does no checks of its own, relying on bind having already rejected nulls.
   */
  private UserDataPageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ShapeLinearLayout blindDateState,
      @NonNull TextView bottomBtn, @NonNull LinearLayout bottomBtnLayout,
      @NonNull ImageView bottomLeftIcon, @NonNull RelativeLayout cardRoot,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ImageView imageRealPersonTag, @NonNull ImageView imageVipTag,
      @NonNull LottieAnimationView imgAnim, @NonNull ImageView imgBack,
      @NonNull ImageView imgBackOther, @NonNull TextView imgFollow, @NonNull ImageView imgMore,
      @NonNull ImageView imgOnLine, @NonNull LinearLayout layoutCommon,
      @NonNull LinearLayout layoutTitle, @NonNull LottieAnimationView livingStateAnim,
      @NonNull ShapeTextView location, @NonNull RelativeLayout mControl,
      @NonNull CoordinatorLayout mCoodinator, @NonNull LinearLayout mLLPersonalToolBar,
      @NonNull AudioHomeListUserView mLLVoice, @NonNull Toolbar mPersonalToolBar,
      @NonNull BannerViewPager mPicBanner, @NonNull DrawableIndicator mRoundLines,
      @NonNull TabLayout mTabLayout, @NonNull ViewPager2 mViewPager2,
      @NonNull LinearLayout nickLayout, @NonNull SexAgeTextView tevAge,
      @NonNull TextView tevCreditLevel, @NonNull TextView tevName, @NonNull TextView tevTitle,
      @NonNull TextView videoBottomBtn, @NonNull ImageView videoBottomLeftIcon,
      @NonNull LinearLayout videoBtnLayout, @NonNull View viewLine, @NonNull View viewLineBottom,
      @NonNull LinearLayout yearLayout) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.blindDateState = blindDateState;
    this.bottomBtn = bottomBtn;
    this.bottomBtnLayout = bottomBtnLayout;
    this.bottomLeftIcon = bottomLeftIcon;
    this.cardRoot = cardRoot;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.imageRealPersonTag = imageRealPersonTag;
    this.imageVipTag = imageVipTag;
    this.imgAnim = imgAnim;
    this.imgBack = imgBack;
    this.imgBackOther = imgBackOther;
    this.imgFollow = imgFollow;
    this.imgMore = imgMore;
    this.imgOnLine = imgOnLine;
    this.layoutCommon = layoutCommon;
    this.layoutTitle = layoutTitle;
    this.livingStateAnim = livingStateAnim;
    this.location = location;
    this.mControl = mControl;
    this.mCoodinator = mCoodinator;
    this.mLLPersonalToolBar = mLLPersonalToolBar;
    this.mLLVoice = mLLVoice;
    this.mPersonalToolBar = mPersonalToolBar;
    this.mPicBanner = mPicBanner;
    this.mRoundLines = mRoundLines;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
    this.nickLayout = nickLayout;
    this.tevAge = tevAge;
    this.tevCreditLevel = tevCreditLevel;
    this.tevName = tevName;
    this.tevTitle = tevTitle;
    this.videoBottomBtn = videoBottomBtn;
    this.videoBottomLeftIcon = videoBottomLeftIcon;
    this.videoBtnLayout = videoBtnLayout;
    this.viewLine = viewLine;
    this.viewLineBottom = viewLineBottom;
    this.yearLayout = yearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view given to bind, so the whole layout can be attached or shown by
    // passing this one view.
    return rootView;
  }

  @NonNull
  public static UserDataPageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Shared path for both inflate overloads: inflate first, optionally attach, then bind.
   */
  @NonNull
  public static UserDataPageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build the root's layout params from it, while false
    // stops the inflater from attaching; attaching is done by the explicit addView below instead.
    View root = inflater.inflate(R.layout.user_data_page_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown even
    // though the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static UserDataPageInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its id into id before searching, so when a check breaks out of this block,
    // id holds the first id that was not found and the code after the block can report it. Lookups
    // run in the same order as the fields, from appbar_layout to yearLayout.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById searches beneath rootView and returns null when no view has this id; a
      // view of a different class under this id fails at this assignment with ClassCastException
      // instead of returning null.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.blindDateState;
      ShapeLinearLayout blindDateState = ViewBindings.findChildViewById(rootView, id);
      if (blindDateState == null) {
        break missingId;
      }

      id = R.id.bottomBtn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.bottomBtnLayout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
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

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.image_real_person_tag;
      ImageView imageRealPersonTag = ViewBindings.findChildViewById(rootView, id);
      if (imageRealPersonTag == null) {
        break missingId;
      }

      id = R.id.image_vip_tag;
      ImageView imageVipTag = ViewBindings.findChildViewById(rootView, id);
      if (imageVipTag == null) {
        break missingId;
      }

      id = R.id.imgAnim;
      LottieAnimationView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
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

      id = R.id.img_follow;
      TextView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_onLine;
      ImageView imgOnLine = ViewBindings.findChildViewById(rootView, id);
      if (imgOnLine == null) {
        break missingId;
      }

      id = R.id.layout_common;
      LinearLayout layoutCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.livingStateAnim;
      LottieAnimationView livingStateAnim = ViewBindings.findChildViewById(rootView, id);
      if (livingStateAnim == null) {
        break missingId;
      }

      id = R.id.location;
      ShapeTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.mControl;
      RelativeLayout mControl = ViewBindings.findChildViewById(rootView, id);
      if (mControl == null) {
        break missingId;
      }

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

      id = R.id.mLLVoice;
      AudioHomeListUserView mLLVoice = ViewBindings.findChildViewById(rootView, id);
      if (mLLVoice == null) {
        break missingId;
      }

      id = R.id.mPersonalToolBar;
      Toolbar mPersonalToolBar = ViewBindings.findChildViewById(rootView, id);
      if (mPersonalToolBar == null) {
        break missingId;
      }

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

      id = R.id.tev_age;
      SexAgeTextView tevAge = ViewBindings.findChildViewById(rootView, id);
      if (tevAge == null) {
        break missingId;
      }

      id = R.id.tev_credit_level;
      TextView tevCreditLevel = ViewBindings.findChildViewById(rootView, id);
      if (tevCreditLevel == null) {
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

      id = R.id.videoBottomBtn;
      TextView videoBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBottomBtn == null) {
        break missingId;
      }

      id = R.id.videoBottomLeftIcon;
      ImageView videoBottomLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoBottomLeftIcon == null) {
        break missingId;
      }

      id = R.id.videoBtnLayout;
      LinearLayout videoBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnLayout == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLineBottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.yearLayout;
      LinearLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups succeeded. The cast requires the layout's root
      // to be a ConstraintLayout; any other root type throws ClassCastException here.
      return new UserDataPageInfoBinding((ConstraintLayout) rootView, appbarLayout, blindDateState,
          bottomBtn, bottomBtnLayout, bottomLeftIcon, cardRoot, collapsingToolbarLayout,
          imageRealPersonTag, imageVipTag, imgAnim, imgBack, imgBackOther, imgFollow, imgMore,
          imgOnLine, layoutCommon, layoutTitle, livingStateAnim, location, mControl, mCoodinator,
          mLLPersonalToolBar, mLLVoice, mPersonalToolBar, mPicBanner, mRoundLines, mTabLayout,
          mViewPager2, nickLayout, tevAge, tevCreditLevel, tevName, tevTitle, videoBottomBtn,
          videoBottomLeftIcon, videoBtnLayout, viewLine, viewLineBottom, yearLayout);
    }
    // The label and this local share the name missingId but live in separate namespaces. Here it
    // is the full resource name, in package:type/entry form, for the id left by the failed step;
    // for example, a missing tev_name is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a layout lacking any required view fails here with its
    // id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
