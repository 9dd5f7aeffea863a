/*
 * Binds the gift item layout whose views are merged straight into a caller's parent, so the parent
 * itself becomes the binding's root. inflate adds the layout's children to the parent and then
 * hands that parent to bind. bind looks up each required child by id in a fixed order, and either
 * returns a binding holding all five or throws naming the first id it could not find. The view
 * fields are final and set once, so a binding stays tied to one view tree.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LayoutGiftPpItemBinding implements ViewBinding {
  /**
   * The view passed to bind; when built through inflate this is the caller's parent, not a
   * separately inflated root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageGift;

  @NonNull
  public final TextView textGiftContent;

  @NonNull
  public final TextView textGiftPrice;

  @NonNull
  public final TextView textGiftTag;

  @NonNull
  public final ShapeTextView textNumber;

  private LayoutGiftPpItemBinding(@NonNull View rootView, @NonNull ImageView imageGift,
      @NonNull TextView textGiftContent, @NonNull TextView textGiftPrice,
      @NonNull TextView textGiftTag, @NonNull ShapeTextView textNumber) {
    this.rootView = rootView;
    this.imageGift = imageGift;
    this.textGiftContent = textGiftContent;
    this.textGiftPrice = textGiftPrice;
    this.textGiftTag = textGiftTag;
    this.textNumber = textNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftPpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the layout's children are added into it and the parent is what
    // bind searches; passing null fails here before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.layout_gift_pp_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGiftPpItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.image_gift;
      ImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.text_gift_content;
      TextView textGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (textGiftContent == null) {
        break missingId;
      }

      id = R.id.text_gift_price;
      TextView textGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (textGiftPrice == null) {
        break missingId;
      }

      id = R.id.text_gift_tag;
      TextView textGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (textGiftTag == null) {
        break missingId;
      }

      id = R.id.text_number;
      ShapeTextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view containing all five ids can serve as the root.
      return new LayoutGiftPpItemBinding(rootView, imageGift, textGiftContent, textGiftPrice,
          textGiftTag, textNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
