/*
 * Binds the pk_waiting_dialog layout to typed view references. inflate builds the view tree from
 * the layout and hands it to bind, which looks up 23 required child views by id and passes them,
 * with the root cast to LinearLayout, to the private constructor. The instance holds nothing but
 * those final references, so it lives as long as the caller keeps it alongside the tree. If any
 * required view is absent, bind throws instead of returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class PkWaitingDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private, so callers reach it only through getRoot, which
   * returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView agree;

  @NonNull
  public final ShapeTextView cancel;

  @NonNull
  public final LinearLayout invitedUserLayout;

  /**
   * itemLayout, nickname, pic and status each come in four numbered copies, 1 to 4, and bind finds
   * each one by its own id, so nothing here ties fields with the same suffix together.
   */
  @NonNull
  public final LinearLayout itemLayout1;

  @NonNull
  public final LinearLayout itemLayout2;

  @NonNull
  public final LinearLayout itemLayout3;

  @NonNull
  public final LinearLayout itemLayout4;

  @NonNull
  public final TextView nickname1;

  @NonNull
  public final TextView nickname2;

  @NonNull
  public final TextView nickname3;

  @NonNull
  public final TextView nickname4;

  @NonNull
  public final RoundImageView pic1;

  @NonNull
  public final RoundImageView pic2;

  @NonNull
  public final RoundImageView pic3;

  @NonNull
  public final RoundImageView pic4;

  @NonNull
  public final ShapeTextView refuse;

  @NonNull
  public final ShapeTextView retry;

  @NonNull
  public final ImageView status1;

  @NonNull
  public final ImageView status2;

  @NonNull
  public final ImageView status3;

  @NonNull
  public final ImageView status4;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  private PkWaitingDialogBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView agree,
      @NonNull ShapeTextView cancel, @NonNull LinearLayout invitedUserLayout,
      @NonNull LinearLayout itemLayout1, @NonNull LinearLayout itemLayout2,
      @NonNull LinearLayout itemLayout3, @NonNull LinearLayout itemLayout4,
      @NonNull TextView nickname1, @NonNull TextView nickname2, @NonNull TextView nickname3,
      @NonNull TextView nickname4, @NonNull RoundImageView pic1, @NonNull RoundImageView pic2,
      @NonNull RoundImageView pic3, @NonNull RoundImageView pic4, @NonNull ShapeTextView refuse,
      @NonNull ShapeTextView retry, @NonNull ImageView status1, @NonNull ImageView status2,
      @NonNull ImageView status3, @NonNull ImageView status4, @NonNull TextView timer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.agree = agree;
    this.cancel = cancel;
    this.invitedUserLayout = invitedUserLayout;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemLayout3 = itemLayout3;
    this.itemLayout4 = itemLayout4;
    this.nickname1 = nickname1;
    this.nickname2 = nickname2;
    this.nickname3 = nickname3;
    this.nickname4 = nickname4;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.pic3 = pic3;
    this.pic4 = pic4;
    this.refuse = refuse;
    this.retry = retry;
    this.status1 = status1;
    this.status2 = status2;
    this.status3 = status3;
    this.status4 = status4;
    this.timer = timer;
    this.title = title;
  }

  /**
   * Covariant return type, so callers get the root as a LinearLayout without a cast; it is the
   * same object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes get no
   * LayoutParams, and the tree stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static PkWaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkWaitingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the inflater returns the layout root
    // rather than parent while parent still supplies LayoutParams; the attach is then done by hand
    // below.
    View root = inflater.inflate(R.layout.pk_waiting_dialog, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so null
    // is usable only for a detached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkWaitingDialogBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when the block is left early it still holds the id of the view
    // that was missing.
    int id;
    // Labeled block: any break skips the constructor and falls through to the throw, and reaching
    // the return means all 23 lookups succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only that id is reported.
      // For example, if agree and cancel are found but invitedUserLayout is missing, the break
      // leaves id equal to R.id.invitedUserLayout and nothing after it is searched.
      id = R.id.agree;
      ShapeTextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.cancel;
      ShapeTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.invitedUserLayout;
      LinearLayout invitedUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (invitedUserLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout1;
      LinearLayout itemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = R.id.itemLayout2;
      LinearLayout itemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout2 == null) {
        break missingId;
      }

      id = R.id.itemLayout3;
      LinearLayout itemLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout3 == null) {
        break missingId;
      }

      id = R.id.itemLayout4;
      LinearLayout itemLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout4 == null) {
        break missingId;
      }

      id = R.id.nickname1;
      TextView nickname1 = ViewBindings.findChildViewById(rootView, id);
      if (nickname1 == null) {
        break missingId;
      }

      id = R.id.nickname2;
      TextView nickname2 = ViewBindings.findChildViewById(rootView, id);
      if (nickname2 == null) {
        break missingId;
      }

      id = R.id.nickname3;
      TextView nickname3 = ViewBindings.findChildViewById(rootView, id);
      if (nickname3 == null) {
        break missingId;
      }

      id = R.id.nickname4;
      TextView nickname4 = ViewBindings.findChildViewById(rootView, id);
      if (nickname4 == null) {
        break missingId;
      }

      id = R.id.pic1;
      RoundImageView pic1 = ViewBindings.findChildViewById(rootView, id);
      if (pic1 == null) {
        break missingId;
      }

      id = R.id.pic2;
      RoundImageView pic2 = ViewBindings.findChildViewById(rootView, id);
      if (pic2 == null) {
        break missingId;
      }

      id = R.id.pic3;
      RoundImageView pic3 = ViewBindings.findChildViewById(rootView, id);
      if (pic3 == null) {
        break missingId;
      }

      id = R.id.pic4;
      RoundImageView pic4 = ViewBindings.findChildViewById(rootView, id);
      if (pic4 == null) {
        break missingId;
      }

      id = R.id.refuse;
      ShapeTextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.retry;
      ShapeTextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.status1;
      ImageView status1 = ViewBindings.findChildViewById(rootView, id);
      if (status1 == null) {
        break missingId;
      }

      id = R.id.status2;
      ImageView status2 = ViewBindings.findChildViewById(rootView, id);
      if (status2 == null) {
        break missingId;
      }

      id = R.id.status3;
      ImageView status3 = ViewBindings.findChildViewById(rootView, id);
      if (status3 == null) {
        break missingId;
      }

      id = R.id.status4;
      ImageView status4 = ViewBindings.findChildViewById(rootView, id);
      if (status4 == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new PkWaitingDialogBinding((LinearLayout) rootView, agree, cancel, invitedUserLayout,
          itemLayout1, itemLayout2, itemLayout3, itemLayout4, nickname1, nickname2, nickname3,
          nickname4, pic1, pic2, pic3, pic4, refuse, retry, status1, status2, status3, status4,
          timer, title);
    }
    // getResourceName turns the int id into its package:type/entry name, so in the example above
    // the message ends in id/invitedUserLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
