/*
 * Binds layout_gift_dialog_head_matchmaking_default, a FrameLayout root with six required
 * children: a FrameLayout, an ImageView, a LinearLayout, a RecyclerView, a TextView and a
 * ShapeTextView. inflate builds the tree and forwards its root to bind. bind looks each child up
 * in a fixed order and either returns a holder with all six set or throws naming the first one
 * missing. The holder configures nothing, including the RecyclerView's adapter or layout manager,
 * so callers must do that after binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LayoutGiftDialogHeadMatchmakingDefaultBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout flSeatAll;

  @androidx.annotation.NonNull
  public final ImageView imageSeatAll;

  @androidx.annotation.NonNull
  public final LinearLayout llSeat;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerSeat;

  @androidx.annotation.NonNull
  public final TextView textEmpty;

  @androidx.annotation.NonNull
  public final ShapeTextView textSetAll;

  private LayoutGiftDialogHeadMatchmakingDefaultBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull FrameLayout flSeatAll,
      @androidx.annotation.NonNull ImageView imageSeatAll,
      @androidx.annotation.NonNull LinearLayout llSeat,
      @androidx.annotation.NonNull RecyclerView recyclerSeat,
      @androidx.annotation.NonNull TextView textEmpty,
      @androidx.annotation.NonNull ShapeTextView textSetAll) {
    this.rootView = rootView;
    this.flSeatAll = flSeatAll;
    this.imageSeatAll = imageSeatAll;
    this.llSeat = llSeat;
    this.recyclerSeat = recyclerSeat;
    this.textEmpty = textEmpty;
    this.textSetAll = textSetAll;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutGiftDialogHeadMatchmakingDefaultBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutGiftDialogHeadMatchmakingDefaultBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached even when attachToParent is true. parent, if non-null,
    // supplies only layout params, and the manual addView below performs the attach.
    View root = inflater.inflate(R.layout.layout_gift_dialog_head_matchmaking_default, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutGiftDialogHeadMatchmakingDefaultBinding bind(
      @androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. For example, if flSeatAll, imageSeatAll and llSeat resolve but
    // recyclerSeat does not, the break leaves id equal to R.id.recyclerSeat, and textEmpty and
    // textSetAll are never searched.
    missingId: {
      id = R.id.flSeatAll;
      FrameLayout flSeatAll = ViewBindings.findChildViewById(rootView, id);
      if (flSeatAll == null) {
        break missingId;
      }

      id = R.id.imageSeatAll;
      ImageView imageSeatAll = ViewBindings.findChildViewById(rootView, id);
      if (imageSeatAll == null) {
        break missingId;
      }

      id = R.id.llSeat;
      LinearLayout llSeat = ViewBindings.findChildViewById(rootView, id);
      if (llSeat == null) {
        break missingId;
      }

      id = R.id.recyclerSeat;
      RecyclerView recyclerSeat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSeat == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.textSetAll;
      ShapeTextView textSetAll = ViewBindings.findChildViewById(rootView, id);
      if (textSetAll == null) {
        break missingId;
      }

      // All six lookups succeeded here; the FrameLayout cast fails if the layout root is of
      // another type.
      return new LayoutGiftDialogHeadMatchmakingDefaultBinding((FrameLayout) rootView, flSeatAll,
          imageSeatAll, llSeat, recyclerSeat, textEmpty, textSetAll);
    }
    // Reached only via break, with id set to the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
