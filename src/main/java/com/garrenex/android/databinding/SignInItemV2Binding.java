/*
 * Binds the sign_in_item_v2 layout to typed views. SignInDialogBinding.bind calls bind on each of
 * its seven item views, and inflate can also build a standalone tree from the layout. bind
 * resolves coinImg, dayIndex, mask, tips and value inside the given root and reuses the root as
 * itemLayout. Because lookups stay within that root, several items in one dialog that share these
 * child ids stay separate.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.garrenex.android.R;

public final class SignInItemV2Binding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView coinImg;

  @NonNull
  public final TextView dayIndex;

  /**
   * Holds the root again, not a separate child; rootView and itemLayout refer to one object.
   */
  @NonNull
  public final ShapeRelativeLayout itemLayout;

  @NonNull
  public final ShapeImageView mask;

  @NonNull
  public final ImageView tips;

  @NonNull
  public final TextView value;

  private SignInItemV2Binding(@NonNull ShapeRelativeLayout rootView, @NonNull ImageView coinImg,
      @NonNull TextView dayIndex, @NonNull ShapeRelativeLayout itemLayout,
      @NonNull ShapeImageView mask, @NonNull ImageView tips, @NonNull TextView value) {
    this.rootView = rootView;
    this.coinImg = coinImg;
    this.dayIndex = dayIndex;
    this.itemLayout = itemLayout;
    this.mask = mask;
    this.tips = tips;
    this.value = value;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation never adds the view itself; the explicit addView below
    // does, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.sign_in_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInItemV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coinImg;
      ImageView coinImg = ViewBindings.findChildViewById(rootView, id);
      if (coinImg == null) {
        break missingId;
      }

      id = R.id.dayIndex;
      TextView dayIndex = ViewBindings.findChildViewById(rootView, id);
      if (dayIndex == null) {
        break missingId;
      }

      // When called from SignInDialogBinding, the view found by id item1 to item7 must be a
      // ShapeRelativeLayout, or this cast throws.
      ShapeRelativeLayout itemLayout = (ShapeRelativeLayout) rootView;

      id = R.id.mask;
      ShapeImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tips;
      ImageView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new SignInItemV2Binding((ShapeRelativeLayout) rootView, coinImg, dayIndex, itemLayout,
          mask, tips, value);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
