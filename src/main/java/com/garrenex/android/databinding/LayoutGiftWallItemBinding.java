/*
 * Binds the gift wall item, a ShapeConstraintLayout root with a count label, a name, a rounded
 * picture and an inner itemLayout. Callers inflate through one of the two overloads or bind an
 * existing view. bind resolves the four ids in order and builds the binding only when all are
 * present; otherwise it throws, naming the first id that is absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutGiftWallItemBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView giftCount;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final RoundImageView giftPic;

  /**
   * Looked up by id beneath the root, so it is found separately from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ShapeConstraintLayout itemLayout;

  private LayoutGiftWallItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeTextView giftCount, @NonNull TextView giftName,
      @NonNull RoundImageView giftPic, @NonNull ShapeConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.giftCount = giftCount;
    this.giftName = giftName;
    this.giftPic = giftPic;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftWallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view gets no parent layout parameters and stays detached until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_wall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftWallItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.giftCount;
      ShapeTextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftPic;
      RoundImageView giftPic = ViewBindings.findChildViewById(rootView, id);
      if (giftPic == null) {
        break missingId;
      }

      // For example, if giftCount, giftName and giftPic are found but itemLayout is not, id stays
      // R.id.itemLayout and the thrown message ends with that resource's name.
      id = R.id.itemLayout;
      ShapeConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      return new LayoutGiftWallItemBinding((ShapeConstraintLayout) rootView, giftCount, giftName,
          giftPic, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
