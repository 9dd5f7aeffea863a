/*
 * Binds the dialog_call_start layout. Its ConstraintLayout root holds three ShapeFrameLayouts, a
 * RoundImageView, a LinearLayout, three ShapeTextViews, ten TextViews and a plain View. inflate
 * produces the tree, and bind resolves nineteen children by ID in declaration order before the
 * private constructor stores them. One field, clBg, is not looked up at all: bind takes it from
 * the root itself. As a result there are twenty public view fields, but only nineteen lookups can
 * fail.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class DialogCallStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than from
   * a child lookup. Changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout clBg;

  /**
   * bind casts the found view to ShapeFrameLayout from the com.hjq.shape library, so the layout
   * element with this ID must be that class or a subclass; the same holds for the ShapeTextView
   * fields.
   */
  @NonNull
  public final ShapeFrameLayout flBg;

  @NonNull
  public final ShapeFrameLayout flMainAction;

  @NonNull
  public final ShapeFrameLayout flSecondAction;

  @NonNull
  public final RoundImageView imageAvatar;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final ShapeTextView textBeautySetting;

  @NonNull
  public final TextView textCallPriceDesc;

  @NonNull
  public final TextView textMainAction;

  @NonNull
  public final TextView textMainActionDesc;

  @NonNull
  public final ShapeTextView textPayTag;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textPrivacyA;

  @NonNull
  public final TextView textSecActionDesc;

  @NonNull
  public final TextView textSecondAction;

  @NonNull
  public final ShapeTextView textVipAction;

  @NonNull
  public final TextView textVipContent;

  @NonNull
  public final TextView textWaitCall;

  @NonNull
  public final TextView textWaitCallDesc;

  /**
   * Declared as plain View, so any widget with this ID binds.
   */
  @NonNull
  public final View viewBottom;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * was found and is non-null.
   */
  private DialogCallStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ShapeFrameLayout flBg,
      @NonNull ShapeFrameLayout flMainAction, @NonNull ShapeFrameLayout flSecondAction,
      @NonNull RoundImageView imageAvatar, @NonNull LinearLayout llVip,
      @NonNull ShapeTextView textBeautySetting, @NonNull TextView textCallPriceDesc,
      @NonNull TextView textMainAction, @NonNull TextView textMainActionDesc,
      @NonNull ShapeTextView textPayTag, @NonNull TextView textPrivacy, @NonNull TextView textPrivacyA,
      @NonNull TextView textSecActionDesc, @NonNull TextView textSecondAction,
      @NonNull ShapeTextView textVipAction, @NonNull TextView textVipContent,
      @NonNull TextView textWaitCall, @NonNull TextView textWaitCallDesc, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.flBg = flBg;
    this.flMainAction = flMainAction;
    this.flSecondAction = flSecondAction;
    this.imageAvatar = imageAvatar;
    this.llVip = llVip;
    this.textBeautySetting = textBeautySetting;
    this.textCallPriceDesc = textCallPriceDesc;
    this.textMainAction = textMainAction;
    this.textMainActionDesc = textMainActionDesc;
    this.textPayTag = textPayTag;
    this.textPrivacy = textPrivacy;
    this.textPrivacyA = textPrivacyA;
    this.textSecActionDesc = textSecActionDesc;
    this.textSecondAction = textSecondAction;
    this.textVipAction = textVipAction;
    this.textVipContent = textVipContent;
    this.textWaitCall = textWaitCall;
    this.textWaitCallDesc = textWaitCallDesc;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that clBg holds.
    return rootView;
  }

  @NonNull
  public static DialogCallStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes be resolved
    // against the parent. It also keeps the returned view the ConstraintLayout that bind casts.
    View root = inflater.inflate(R.layout.dialog_call_start, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The single-argument inflate always
      // passes false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallStartBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is then reported in the exception.
    int id;
    missingId: {
      // The root has no lookup because findChildViewById searches only beneath rootView. Casting
      // it here means clBg can never be the reported ID. A root that is not a ConstraintLayout
      // throws ClassCastException before id is ever assigned.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      // Lookups run in field order. With flBg present and flMainAction absent, the break leaves id
      // equal to R.id.flMainAction, and the exception names that entry.
      id = R.id.flBg;
      ShapeFrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.flMainAction;
      ShapeFrameLayout flMainAction = ViewBindings.findChildViewById(rootView, id);
      if (flMainAction == null) {
        break missingId;
      }

      id = R.id.flSecondAction;
      ShapeFrameLayout flSecondAction = ViewBindings.findChildViewById(rootView, id);
      if (flSecondAction == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.llVip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.textBeautySetting;
      ShapeTextView textBeautySetting = ViewBindings.findChildViewById(rootView, id);
      if (textBeautySetting == null) {
        break missingId;
      }

      id = R.id.textCallPriceDesc;
      TextView textCallPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (textCallPriceDesc == null) {
        break missingId;
      }

      id = R.id.textMainAction;
      TextView textMainAction = ViewBindings.findChildViewById(rootView, id);
      if (textMainAction == null) {
        break missingId;
      }

      id = R.id.textMainActionDesc;
      TextView textMainActionDesc = ViewBindings.findChildViewById(rootView, id);
      if (textMainActionDesc == null) {
        break missingId;
      }

      id = R.id.textPayTag;
      ShapeTextView textPayTag = ViewBindings.findChildViewById(rootView, id);
      if (textPayTag == null) {
        break missingId;
      }

      id = R.id.textPrivacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.textPrivacyA;
      TextView textPrivacyA = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyA == null) {
        break missingId;
      }

      id = R.id.textSecActionDesc;
      TextView textSecActionDesc = ViewBindings.findChildViewById(rootView, id);
      if (textSecActionDesc == null) {
        break missingId;
      }

      id = R.id.textSecondAction;
      TextView textSecondAction = ViewBindings.findChildViewById(rootView, id);
      if (textSecondAction == null) {
        break missingId;
      }

      id = R.id.textVipAction;
      ShapeTextView textVipAction = ViewBindings.findChildViewById(rootView, id);
      if (textVipAction == null) {
        break missingId;
      }

      id = R.id.textVipContent;
      TextView textVipContent = ViewBindings.findChildViewById(rootView, id);
      if (textVipContent == null) {
        break missingId;
      }

      id = R.id.textWaitCall;
      TextView textWaitCall = ViewBindings.findChildViewById(rootView, id);
      if (textWaitCall == null) {
        break missingId;
      }

      id = R.id.textWaitCallDesc;
      TextView textWaitCallDesc = ViewBindings.findChildViewById(rootView, id);
      if (textWaitCallDesc == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both casts act on the same object, so rootView and
      // clBg end up referring to one ConstraintLayout.
      return new DialogCallStartBinding((ConstraintLayout) rootView, clBg, flBg, flMainAction,
          flSecondAction, imageAvatar, llVip, textBeautySetting, textCallPriceDesc, textMainAction,
          textMainActionDesc, textPayTag, textPrivacy, textPrivacyA, textSecActionDesc,
          textSecondAction, textVipAction, textVipContent, textWaitCall, textWaitCallDesc,
          viewBottom);
    }
    // This is reached only when a lookup returned null. The resource name, not the raw integer,
    // goes into the message, so the absent entry is readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
