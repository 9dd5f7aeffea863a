/*
 * Holds typed, final references to the views of the dialog_king_seat_oper layout, so callers can
 * use them without their own findViewById calls. Both inflate overloads end in bind, and callers
 * may also pass an already inflated view straight to bind. bind looks up each of the six children
 * by id. If any is absent it throws a NullPointerException naming that id; otherwise it builds the
 * binding. getRoot hands back the RelativeLayout the lookups ran against, and nothing changes
 * after construction.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

/**
 * 王座麦位的操作弹窗
 */
public final class DialogKingSeatOperBinding implements ViewBinding {

  /**
   * Private, so callers reach it only through getRoot; it is the very view passed to bind, not a
   * child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView condition;

  @NonNull
  public final TextView goLook;

  @NonNull
  public final LinearLayout openLayout;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final RoundImageView seatMask;

  @NonNull
  public final TextView tipsInfo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogKingSeatOperBinding(@NonNull RelativeLayout rootView, @NonNull TextView condition,
      @NonNull TextView goLook, @NonNull LinearLayout openLayout, @NonNull RoundImageView pic,
      @NonNull RoundImageView seatMask, @NonNull TextView tipsInfo) {
    this.rootView = rootView;
    this.condition = condition;
    this.goLook = goLook;
    this.openLayout = openLayout;
    this.pic = pic;
    this.seatMask = seatMask;
    this.tipsInfo = tipsInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKingSeatOperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root carries no parent-derived layout params
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKingSeatOperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the layout root and bind would then search and cast the wrong view. Passing
    // parent still gives the root layout params suited to that parent.
    View root = inflater.inflate(R.layout.dialog_king_seat_oper, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKingSeatOperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the view that was not
    // found. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.condition;
      TextView condition = ViewBindings.findChildViewById(rootView, id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.goLook;
      TextView goLook = ViewBindings.findChildViewById(rootView, id);
      if (goLook == null) {
        break missingId;
      }

      id = R.id.openLayout;
      LinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.seatMask;
      RoundImageView seatMask = ViewBindings.findChildViewById(rootView, id);
      if (seatMask == null) {
        break missingId;
      }

      id = R.id.tipsInfo;
      TextView tipsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tipsInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new DialogKingSeatOperBinding((RelativeLayout) rootView, condition, goLook,
          openLayout, pic, seatMask, tipsInfo);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads like
    // "...id/tipsInfo" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
