/*
 * Holds typed views from a layout_call_record_item tree rooted in a LinearLayout: an
 * ImageFilterView avatar, a tag image, two shape text views and three plain text views. Callers
 * get an instance from inflate, which builds a fresh root and optionally adds it to a parent, or
 * from bind on a root that is already inflated. bind checks seven ids in sequence and returns only
 * when all are present; otherwise it throws with the name of the first missing id. The fields are
 * final, so a binding always points at the views found when bind ran.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LayoutCallRecordItemBinding implements ViewBinding {
  /**
   * This is also what getRoot returns, so callers get it as a LinearLayout without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView imageAvatar;

  @NonNull
  public final ImageView imageHotTag;

  @NonNull
  public final ShapeTextView textCallAction;

  @NonNull
  public final TextView textCallCreateTime;

  @NonNull
  public final ShapeTextView textIntimacyLevel;

  @NonNull
  public final TextView textIntimate;

  @NonNull
  public final TextView textName;

  private LayoutCallRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView imageAvatar, @NonNull ImageView imageHotTag,
      @NonNull ShapeTextView textCallAction, @NonNull TextView textCallCreateTime,
      @NonNull ShapeTextView textIntimacyLevel, @NonNull TextView textIntimate,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageHotTag = imageHotTag;
    this.textCallAction = textCallAction;
    this.textCallCreateTime = textCallCreateTime;
    this.textIntimacyLevel = textIntimacyLevel;
    this.textIntimate = textIntimate;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, which the caller must add to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs;
    // attaching here would make inflate return parent instead.
    View root = inflater.inflate(R.layout.layout_call_record_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup, keeping id set to the id that failed.
    missingId: {
      id = R.id.imageAvatar;
      ImageFilterView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_hot_tag;
      ImageView imageHotTag = ViewBindings.findChildViewById(rootView, id);
      if (imageHotTag == null) {
        break missingId;
      }

      id = R.id.textCallAction;
      ShapeTextView textCallAction = ViewBindings.findChildViewById(rootView, id);
      if (textCallAction == null) {
        break missingId;
      }

      id = R.id.textCallCreateTime;
      TextView textCallCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCallCreateTime == null) {
        break missingId;
      }

      id = R.id.textIntimacyLevel;
      ShapeTextView textIntimacyLevel = ViewBindings.findChildViewById(rootView, id);
      if (textIntimacyLevel == null) {
        break missingId;
      }

      id = R.id.textIntimate;
      TextView textIntimate = ViewBindings.findChildViewById(rootView, id);
      if (textIntimate == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The cast to LinearLayout holds only for a root inflated from this layout; binding some
      // other view that contains these ids fails here.
      return new LayoutCallRecordItemBinding((LinearLayout) rootView, imageAvatar, imageHotTag,
          textCallAction, textCallCreateTime, textIntimacyLevel, textIntimate, textName);
    }
    // For example, with imageAvatar and image_hot_tag present but textCallAction missing, the
    // message names textCallAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
