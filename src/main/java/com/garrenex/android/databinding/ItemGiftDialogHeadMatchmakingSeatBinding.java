/*
 * Binds the item_gift_dialog_head_matchmaking_seat layout, rooted in a FrameLayout, to a
 * RoundImageView imageSeat and a ShapeTextView textSet. The inflate overloads create the tree and
 * pass it to bind. bind finds both children by id before calling the private constructor, so
 * neither field of a built instance is null. A missing child produces a NullPointerException
 * naming its resource id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class ItemGiftDialogHeadMatchmakingSeatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView imageSeat;

  @NonNull
  public final ShapeTextView textSet;

  private ItemGiftDialogHeadMatchmakingSeatBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView imageSeat, @NonNull ShapeTextView textSet) {
    this.rootView = rootView;
    this.imageSeat = imageSeat;
    this.textSet = textSet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftDialogHeadMatchmakingSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftDialogHeadMatchmakingSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but is not attached to yet; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_gift_dialog_head_matchmaking_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftDialogHeadMatchmakingSeatBinding bind(@NonNull View rootView) {
    int id;
    // id follows the lookup in progress, so when imageSeat is found but textSet is not, the
    // message ends with a name of the form package:id/textSet.
    missingId: {
      id = R.id.imageSeat;
      RoundImageView imageSeat = ViewBindings.findChildViewById(rootView, id);
      if (imageSeat == null) {
        break missingId;
      }

      id = R.id.textSet;
      ShapeTextView textSet = ViewBindings.findChildViewById(rootView, id);
      if (textSet == null) {
        break missingId;
      }

      // bind requires a FrameLayout root; any other type throws a ClassCastException at this cast.
      return new ItemGiftDialogHeadMatchmakingSeatBinding((FrameLayout) rootView, imageSeat,
          textSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
