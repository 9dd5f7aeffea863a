/*
 * Binds the item_choose_pp_gift_count layout, rooted in a FrameLayout, to two text views and a
 * divider view. The inflate overloads create the tree and pass it to bind, which looks up the
 * three ids in a fixed order. Only when all three are present does it construct the holder;
 * otherwise it throws a NullPointerException that names the first id that was not found.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class ItemChoosePpGiftCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textCountGift;

  @NonNull
  public final TextView textDescGift;

  @NonNull
  public final View viewDivider;

  private ItemChoosePpGiftCountBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textCountGift, @NonNull TextView textDescGift, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.textCountGift = textCountGift;
    this.textDescGift = textDescGift;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosePpGiftCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosePpGiftCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params.
    // Attachment happens only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_choose_pp_gift_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosePpGiftCountBinding bind(@NonNull View rootView) {
    int id;
    // The resource ids use underscores while the fields use camel case: text_count_gift feeds
    // textCountGift, text_desc_gift feeds textDescGift, and view_divider feeds viewDivider. An
    // error message therefore shows the underscore form, for example package:id/text_desc_gift
    // when only the first lookup succeeds.
    missingId: {
      id = R.id.text_count_gift;
      TextView textCountGift = ViewBindings.findChildViewById(rootView, id);
      if (textCountGift == null) {
        break missingId;
      }

      id = R.id.text_desc_gift;
      TextView textDescGift = ViewBindings.findChildViewById(rootView, id);
      if (textDescGift == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The tree's root must be a FrameLayout or this cast throws a ClassCastException.
      return new ItemChoosePpGiftCountBinding((FrameLayout) rootView, textCountGift, textDescGift,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
