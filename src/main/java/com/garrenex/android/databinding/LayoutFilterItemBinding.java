/*
 * Gives typed access to layout_filter_item, a LinearLayout root that holds a text label and a
 * RoundImageView. Callers either use inflate, which builds the views and then calls bind, or call
 * bind directly on a root they already inflated. Both routes return one holder whose final fields
 * point at the live views.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutFilterItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView beautyBoxText;

  @androidx.annotation.NonNull
  public final RoundImageView imageView;

  private LayoutFilterItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView beautyBoxText,
      @androidx.annotation.NonNull RoundImageView imageView) {
    this.rootView = rootView;
    this.beautyBoxText = beautyBoxText;
    this.imageView = imageView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutFilterItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to be resolved against, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutFilterItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and uses parent only for layout params. Attaching is done
    // separately below, so this one path serves both values of attachToParent.
    View root = inflater.inflate(R.layout.layout_filter_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutFilterItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // beauty_box_text is checked before imageView, so if both are absent, id holds beauty_box_text
    // after the break and the message names it.
    missingId: {
      id = R.id.beauty_box_text;
      TextView beautyBoxText = ViewBindings.findChildViewById(rootView, id);
      if (beautyBoxText == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new LayoutFilterItemBinding((LinearLayout) rootView, beautyBoxText, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
