/*
 * Binds the views of the activity_about_app layout to typed final fields, so callers reach each
 * one without a lookup of their own. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up twenty-three descendants by ID in a fixed order, then passes them
 * with the root, cast to ConstraintLayout, to the private constructor. Every view is required: the
 * first lookup that returns null ends binding with an exception naming that ID, so no partly
 * filled binding is ever returned. Apart from these references the object holds no state.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class ActivityAboutAppBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copyright;

  /**
   * Unlike in the action bar binding, this FrameLayout is a descendant found by its own ID, not
   * the root itself.
   */
  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView icpNo;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView kefuNo;

  /**
   * Typed as ShapeLinearLayout, so the layout must declare that class under this ID. A plain
   * LinearLayout there would fail the cast made when bind assigns the lookup result.
   */
  @NonNull
  public final ShapeLinearLayout llAppUpgrade;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llKefu;

  @NonNull
  public final ShapeLinearLayout llPrivacyProtocal;

  @NonNull
  public final ShapeLinearLayout llUserProtocal;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final ShapeLinearLayout llcuLtureProtocal;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUpgradeTip;

  @NonNull
  public final TextView textVersionName;

  /**
   * The viewLine fields and viewStatus are typed as plain View, so any view class declared under
   * these IDs satisfies them.
   */
  @NonNull
  public final View viewLineFive;

  @NonNull
  public final View viewLineFour;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineSix;

  @NonNull
  public final View viewLineThree;

  @NonNull
  public final View viewLineTwo;

  @NonNull
  public final View viewStatus;

  /**
   * bind is the only caller and calls it only after every lookup has succeeded, so all fields are
   * non-null once an instance exists.
   */
  private ActivityAboutAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView copyright,
      @NonNull FrameLayout flTitle, @NonNull TextView icpNo, @NonNull ImageView imageBack,
      @NonNull ImageView imageLogo, @NonNull TextView kefuNo,
      @NonNull ShapeLinearLayout llAppUpgrade, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llKefu, @NonNull ShapeLinearLayout llPrivacyProtocal,
      @NonNull ShapeLinearLayout llUserProtocal, @NonNull LinearLayout llVersion,
      @NonNull ShapeLinearLayout llcuLtureProtocal, @NonNull TextView textTitle,
      @NonNull TextView textUpgradeTip, @NonNull TextView textVersionName,
      @NonNull View viewLineFive, @NonNull View viewLineFour, @NonNull View viewLineOne,
      @NonNull View viewLineSix, @NonNull View viewLineThree, @NonNull View viewLineTwo,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.copyright = copyright;
    this.flTitle = flTitle;
    this.icpNo = icpNo;
    this.imageBack = imageBack;
    this.imageLogo = imageLogo;
    this.kefuNo = kefuNo;
    this.llAppUpgrade = llAppUpgrade;
    this.llEmail = llEmail;
    this.llKefu = llKefu;
    this.llPrivacyProtocal = llPrivacyProtocal;
    this.llUserProtocal = llUserProtocal;
    this.llVersion = llVersion;
    this.llcuLtureProtocal = llcuLtureProtocal;
    this.textTitle = textTitle;
    this.textUpgradeTip = textUpgradeTip;
    this.textVersionName = textVersionName;
    this.viewLineFive = viewLineFive;
    this.viewLineFour = viewLineFour;
    this.viewLineOne = viewLineOne;
    this.viewLineSix = viewLineSix;
    this.viewLineThree = viewLineThree;
    this.viewLineTwo = viewLineTwo;
    this.viewStatus = viewStatus;
  }

  /**
   * The narrowed return type lets callers use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params,
    // and inflate then returns the new root instead of the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    // Attaching is done by hand here; attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value survives the break and
    // identifies the missing view.
    int id;
    missingId: {
      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.icpNo;
      TextView icpNo = ViewBindings.findChildViewById(rootView, id);
      if (icpNo == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.kefuNo;
      TextView kefuNo = ViewBindings.findChildViewById(rootView, id);
      if (kefuNo == null) {
        break missingId;
      }

      id = R.id.llAppUpgrade;
      ShapeLinearLayout llAppUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llAppUpgrade == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llKefu;
      LinearLayout llKefu = ViewBindings.findChildViewById(rootView, id);
      if (llKefu == null) {
        break missingId;
      }

      id = R.id.llPrivacyProtocal;
      ShapeLinearLayout llPrivacyProtocal = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyProtocal == null) {
        break missingId;
      }

      id = R.id.llUserProtocal;
      ShapeLinearLayout llUserProtocal = ViewBindings.findChildViewById(rootView, id);
      if (llUserProtocal == null) {
        break missingId;
      }

      id = R.id.llVersion;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.llcuLtureProtocal;
      ShapeLinearLayout llcuLtureProtocal = ViewBindings.findChildViewById(rootView, id);
      if (llcuLtureProtocal == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textUpgradeTip;
      TextView textUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (textUpgradeTip == null) {
        break missingId;
      }

      id = R.id.textVersionName;
      TextView textVersionName = ViewBindings.findChildViewById(rootView, id);
      if (textVersionName == null) {
        break missingId;
      }

      id = R.id.viewLineFive;
      View viewLineFive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFive == null) {
        break missingId;
      }

      id = R.id.viewLineFour;
      View viewLineFour = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFour == null) {
        break missingId;
      }

      id = R.id.viewLineOne;
      View viewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOne == null) {
        break missingId;
      }

      id = R.id.viewLineSix;
      View viewLineSix = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSix == null) {
        break missingId;
      }

      id = R.id.viewLineThree;
      View viewLineThree = ViewBindings.findChildViewById(rootView, id);
      if (viewLineThree == null) {
        break missingId;
      }

      id = R.id.viewLineTwo;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Last required lookup: control reaches the constructor call only when this one also
      // succeeds.
      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a layout whose root is another type passes
      // every lookup and then throws ClassCastException here.
      return new ActivityAboutAppBinding((ConstraintLayout) rootView, copyright, flTitle, icpNo,
          imageBack, imageLogo, kefuNo, llAppUpgrade, llEmail, llKefu, llPrivacyProtocal,
          llUserProtocal, llVersion, llcuLtureProtocal, textTitle, textUpgradeTip,
          textVersionName, viewLineFive, viewLineFour, viewLineOne, viewLineSix, viewLineThree,
          viewLineTwo, viewStatus);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
