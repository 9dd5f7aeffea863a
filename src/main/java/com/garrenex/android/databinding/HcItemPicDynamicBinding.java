/*
 * Binds the views of the hc_item_pic_dynamic layout to typed final fields so callers avoid
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds six required children below that root and wraps the three included layouts in their own
 * binding types. It then passes everything to the private constructor. The root must be a
 * LinearLayout, and any missing child stops binding with an exception naming that child's resource
 * ID.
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

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.HCMultiImageView;

public final class HcItemPicDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HcItemDynamicFootBinding dynamicFoot;

  @NonNull
  public final PpItemDynamicHeadBinding mIncludeDefault;

  @NonNull
  public final PpItemDynamicPersonalHeadBinding mIncludePersonal;

  @NonNull
  public final HCMultiImageView mMultiView;

  @NonNull
  public final ShapeTextView picRemainCount;

  @NonNull
  public final ShapeTextView topic1;

  private HcItemPicDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull HcItemDynamicFootBinding dynamicFoot,
      @NonNull PpItemDynamicHeadBinding mIncludeDefault,
      @NonNull PpItemDynamicPersonalHeadBinding mIncludePersonal,
      @NonNull HCMultiImageView mMultiView, @NonNull ShapeTextView picRemainCount,
      @NonNull ShapeTextView topic1) {
    this.rootView = rootView;
    this.dynamicFoot = dynamicFoot;
    this.mIncludeDefault = mIncludeDefault;
    this.mIncludePersonal = mIncludePersonal;
    this.mMultiView = mMultiView;
    this.picRemainCount = picRemainCount;
    this.topic1 = topic1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcItemPicDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcItemPicDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout parameters and return the
    // new root rather than parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.hc_item_pic_dynamic, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcItemPicDynamicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.dynamic_foot;
      View dynamicFoot = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFoot == null) {
        break missingId;
      }
      // Passes the found view to the included layout's own bind, so that layout gets a separate
      // binding object.
      HcItemDynamicFootBinding binding_dynamicFoot = HcItemDynamicFootBinding.bind(dynamicFoot);

      id = R.id.mIncludeDefault;
      View mIncludeDefault = ViewBindings.findChildViewById(rootView, id);
      if (mIncludeDefault == null) {
        break missingId;
      }
      PpItemDynamicHeadBinding binding_mIncludeDefault = PpItemDynamicHeadBinding.bind(mIncludeDefault);

      id = R.id.mIncludePersonal;
      View mIncludePersonal = ViewBindings.findChildViewById(rootView, id);
      if (mIncludePersonal == null) {
        break missingId;
      }
      PpItemDynamicPersonalHeadBinding binding_mIncludePersonal = PpItemDynamicPersonalHeadBinding.bind(mIncludePersonal);

      id = R.id.mMultiView;
      HCMultiImageView mMultiView = ViewBindings.findChildViewById(rootView, id);
      if (mMultiView == null) {
        break missingId;
      }

      id = R.id.picRemainCount;
      ShapeTextView picRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (picRemainCount == null) {
        break missingId;
      }

      id = R.id.topic1;
      ShapeTextView topic1 = ViewBindings.findChildViewById(rootView, id);
      if (topic1 == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new HcItemPicDynamicBinding((LinearLayout) rootView, binding_dynamicFoot,
          binding_mIncludeDefault, binding_mIncludePersonal, mMultiView, picRemainCount, topic1);
    }
    // id still holds the last ID assigned before the break, so the message names the first child
    // missing in lookup order; if both mMultiView and topic1 are absent, only mMultiView is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
