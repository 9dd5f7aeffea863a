/*
 * Binds the regulation dialog layout to final fields: a LinearLayout root holding two
 * ShapeButtons, a CheckBox, a LinearLayout, a ScrollView and three TextViews. inflate creates the
 * tree from R.layout.activity_regulation_dlg and always routes it through bind. bind finds each
 * child once under the root and hands them to the private constructor. A missing id ends in a
 * NullPointerException that names that id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.garrenex.android.R;

public final class ActivityRegulationDlgBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the supplied root to that
   * class when building the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btNo;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * A LinearLayout found by id inside the root. It is not rootView itself, even though both have
   * the same class.
   */
  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final ScrollView scrollViews;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textTitle;

  /**
   * Only bind calls this, so every argument is non-null and comes from the same view tree.
   */
  private ActivityRegulationDlgBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btNo, @NonNull ShapeButton btOk, @NonNull CheckBox cbAgree,
      @NonNull LinearLayout privacyLayout, @NonNull ScrollView scrollViews,
      @NonNull TextView textContent, @NonNull TextView textPrivacy, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btOk = btOk;
    this.cbAgree = cbAgree;
    this.privacyLayout = privacyLayout;
    this.scrollViews = scrollViews;
    this.textContent = textContent;
    this.textPrivacy = textPrivacy;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegulationDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root belongs to no hierarchy until the caller adds
    // it, and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegulationDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than parent. When
    // attachToParent is true, the root is added afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_regulation_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegulationDlgBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if btNo is missing the error names btNo even when later views are
      // missing too.
      id = R.id.btNo;
      ShapeButton btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.scrollViews;
      ScrollView scrollViews = ViewBindings.findChildViewById(rootView, id);
      if (scrollViews == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textPrivacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all eight views are found. A wrong root class
      // with all children present gives ClassCastException instead of the missing-view message.
      return new ActivityRegulationDlgBinding((LinearLayout) rootView, btNo, btOk, cbAgree,
          privacyLayout, scrollViews, textContent, textPrivacy, textTitle);
    }
    // Example: with the checkbox id absent, the message reads Missing required view with ID:
    // com.garrenex.android:id/cbAgree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
