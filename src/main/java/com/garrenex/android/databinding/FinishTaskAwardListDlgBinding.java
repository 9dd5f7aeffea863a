/*
 * Binds the finish_task_award_list_dlg layout: four numbered gift slots, each made of a
 * LinearLayout, a name TextView and a ShapeImageView picture, plus an openLayout LinearLayout, all
 * under a RelativeLayout root. inflate builds the tree and passes it to bind, which resolves the
 * thirteen children one by one. The binding is constructed only when every lookup succeeds. The
 * slot fields are parallel by suffix 1 to 4 and are not grouped into an array, so callers pick
 * giftLayoutN, giftNameN and giftPicN by hand.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.garrenex.android.R;

public final class FinishTaskAwardListDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of four parallel slot groups; the suffix ties each layout to the giftName and giftPic
   * fields with the same number.
   */
  @NonNull
  public final LinearLayout giftLayout1;

  @NonNull
  public final LinearLayout giftLayout2;

  @NonNull
  public final LinearLayout giftLayout3;

  @NonNull
  public final LinearLayout giftLayout4;

  @NonNull
  public final TextView giftName1;

  @NonNull
  public final TextView giftName2;

  @NonNull
  public final TextView giftName3;

  @NonNull
  public final TextView giftName4;

  /**
   * bind requires the view found under this id to be assignable to ShapeImageView.
   */
  @NonNull
  public final ShapeImageView giftPic1;

  @NonNull
  public final ShapeImageView giftPic2;

  @NonNull
  public final ShapeImageView giftPic3;

  @NonNull
  public final ShapeImageView giftPic4;

  @NonNull
  public final LinearLayout openLayout;

  /**
   * Private: instances come only from bind, which passes only non-null views found under their
   * ids.
   */
  private FinishTaskAwardListDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout giftLayout1, @NonNull LinearLayout giftLayout2,
      @NonNull LinearLayout giftLayout3, @NonNull LinearLayout giftLayout4,
      @NonNull TextView giftName1, @NonNull TextView giftName2, @NonNull TextView giftName3,
      @NonNull TextView giftName4, @NonNull ShapeImageView giftPic1,
      @NonNull ShapeImageView giftPic2, @NonNull ShapeImageView giftPic3,
      @NonNull ShapeImageView giftPic4, @NonNull LinearLayout openLayout) {
    this.rootView = rootView;
    this.giftLayout1 = giftLayout1;
    this.giftLayout2 = giftLayout2;
    this.giftLayout3 = giftLayout3;
    this.giftLayout4 = giftLayout4;
    this.giftName1 = giftName1;
    this.giftName2 = giftName2;
    this.giftName3 = giftName3;
    this.giftName4 = giftName4;
    this.giftPic1 = giftPic1;
    this.giftPic2 = giftPic2;
    this.giftPic3 = giftPic3;
    this.giftPic4 = giftPic4;
    this.openLayout = openLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishTaskAwardListDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishTaskAwardListDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false whatever the flag says, so the returned value is always the
    // layout root that bind needs; attaching is done separately.
    View root = inflater.inflate(R.layout.finish_task_award_list_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishTaskAwardListDlgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The checks follow the field order: layouts, then names, then pictures, then openLayout,
      // and only the first missing id is reported. For example, if giftName3 and giftPic1 are both
      // absent, giftName3 is named, because names are checked before pictures.
      id = R.id.giftLayout1;
      LinearLayout giftLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout1 == null) {
        break missingId;
      }

      id = R.id.giftLayout2;
      LinearLayout giftLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout2 == null) {
        break missingId;
      }

      id = R.id.giftLayout3;
      LinearLayout giftLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout3 == null) {
        break missingId;
      }

      id = R.id.giftLayout4;
      LinearLayout giftLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout4 == null) {
        break missingId;
      }

      id = R.id.giftName1;
      TextView giftName1 = ViewBindings.findChildViewById(rootView, id);
      if (giftName1 == null) {
        break missingId;
      }

      id = R.id.giftName2;
      TextView giftName2 = ViewBindings.findChildViewById(rootView, id);
      if (giftName2 == null) {
        break missingId;
      }

      id = R.id.giftName3;
      TextView giftName3 = ViewBindings.findChildViewById(rootView, id);
      if (giftName3 == null) {
        break missingId;
      }

      id = R.id.giftName4;
      TextView giftName4 = ViewBindings.findChildViewById(rootView, id);
      if (giftName4 == null) {
        break missingId;
      }

      id = R.id.giftPic1;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // but another class throws ClassCastException instead of breaking out.
      ShapeImageView giftPic1 = ViewBindings.findChildViewById(rootView, id);
      if (giftPic1 == null) {
        break missingId;
      }

      id = R.id.giftPic2;
      ShapeImageView giftPic2 = ViewBindings.findChildViewById(rootView, id);
      if (giftPic2 == null) {
        break missingId;
      }

      id = R.id.giftPic3;
      ShapeImageView giftPic3 = ViewBindings.findChildViewById(rootView, id);
      if (giftPic3 == null) {
        break missingId;
      }

      id = R.id.giftPic4;
      ShapeImageView giftPic4 = ViewBindings.findChildViewById(rootView, id);
      if (giftPic4 == null) {
        break missingId;
      }

      id = R.id.openLayout;
      LinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root cast requires a
      // RelativeLayout.
      return new FinishTaskAwardListDlgBinding((RelativeLayout) rootView, giftLayout1, giftLayout2,
          giftLayout3, giftLayout4, giftName1, giftName2, giftName3, giftName4, giftPic1, giftPic2,
          giftPic3, giftPic4, openLayout);
    }
    // id still holds the last id tried, which is the one that failed, since each id is assigned
    // just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
