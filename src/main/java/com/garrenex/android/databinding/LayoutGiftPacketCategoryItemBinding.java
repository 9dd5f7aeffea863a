/*
 * Binds layout_gift_packet_category_item, a LinearLayout root with a title TextView and a
 * ShapeView below it. inflate builds the item and calls bind, which finds both children or throws,
 * naming the one that is absent. The returned holder exposes both children as final fields.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.garrenex.android.R;

public final class LayoutGiftPacketCategoryItemBinding implements ViewBinding {
  /**
   * These fields carry no nullness annotations, but bind only ever passes non-null views to the
   * constructor.
   */
  private final LinearLayout rootView;

  public final TextView textTitle;

  public final ShapeView viewBottomLine;

  private LayoutGiftPacketCategoryItemBinding(LinearLayout rootView, TextView textTitle,
                                              ShapeView viewBottomLine) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutGiftPacketCategoryItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Uses a null parent, so the item comes back detached, with its root layout_ attributes
    // unresolved.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutGiftPacketCategoryItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, so parent only lends
    // layout params; addView attaches the item afterwards.
    View root = inflater.inflate(R.layout.layout_gift_packet_category_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutGiftPacketCategoryItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // text_title is looked up first, so if both children are missing, the message names
    // text_title.
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      ShapeView viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The cast requires the root of layout_gift_packet_category_item to be a LinearLayout.
      return new LayoutGiftPacketCategoryItemBinding((LinearLayout) rootView, textTitle,
          viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
