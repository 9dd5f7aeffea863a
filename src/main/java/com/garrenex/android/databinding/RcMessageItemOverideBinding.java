/*
 * Binds the root and 26 view references of the rc_message_item_overide layout, a row with portrait
 * frames, read-receipt texts, status and income labels and a voice-text area. bind resolves 25
 * children by id in a fixed order and throws at the first one it cannot find. Only after all of
 * them succeed does it call the private constructor, which fixes every reference for the life of
 * the holder. Both inflate overloads end in bind, so every route to an instance passes the same
 * checks.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class RcMessageItemOverideBinding implements ViewBinding {
  /**
   * The same object as rcClContent; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLeftPortrait;

  @NonNull
  public final FrameLayout flRightPortrait;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llMessageBusinessStatus;

  @NonNull
  public final LinearLayout llVoiceText;

  /**
   * Not a child: bind assigns the root view itself here, so changes made through this field act on
   * the whole row.
   */
  @NonNull
  public final LinearLayout rcClContent;

  /**
   * A distinct FrameLayout found among the descendants, separate from rcClContent, which is the
   * root.
   */
  @NonNull
  public final FrameLayout rcContent;

  /**
   * Here rc_layout is a looked-up descendant, whereas in RcItemHqVoiceMessageOverrideBinding the
   * field of this name is the root.
   */
  @NonNull
  public final LinearLayout rcLayout;

  @NonNull
  public final RoundImageView rcLeftPortrait;

  @NonNull
  public final ProgressBar rcProgress;

  @NonNull
  public final TextView rcReadReceipt;

  @NonNull
  public final TextView rcReadReceiptRequest;

  @NonNull
  public final TextView rcReadReceiptStatus;

  @NonNull
  public final RoundImageView rcRightPortrait;

  @NonNull
  public final ImageView rcSelected;

  @NonNull
  public final TextView rcTime;

  @NonNull
  public final TextView rcTitle;

  /**
   * Typed as a plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View rcVEdit;

  @NonNull
  public final ImageView rcWarning;

  @NonNull
  public final AppCompatTextView textMessageBusinessDesc;

  @NonNull
  public final AppCompatTextView textMessageIncome;

  @NonNull
  public final ShapeTextView textStatusTips;

  @NonNull
  public final ShapeTextView textVoiceText;

  @NonNull
  public final ShapeTextView textVoiceTextCollapse;

  @NonNull
  public final View viewBusinessTag;

  @NonNull
  public final View viewIncomeSuccess;

  /**
   * Takes 27 references in field order, with rootView first. bind passes the root twice, as
   * rootView and as rcClContent, so both fields hold the same object.
   */
  private RcMessageItemOverideBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLeftPortrait, @NonNull FrameLayout flRightPortrait,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llMessageBusinessStatus,
      @NonNull LinearLayout llVoiceText, @NonNull LinearLayout rcClContent,
      @NonNull FrameLayout rcContent, @NonNull LinearLayout rcLayout,
      @NonNull RoundImageView rcLeftPortrait, @NonNull ProgressBar rcProgress,
      @NonNull TextView rcReadReceipt, @NonNull TextView rcReadReceiptRequest,
      @NonNull TextView rcReadReceiptStatus, @NonNull RoundImageView rcRightPortrait,
      @NonNull ImageView rcSelected, @NonNull TextView rcTime, @NonNull TextView rcTitle,
      @NonNull View rcVEdit, @NonNull ImageView rcWarning,
      @NonNull AppCompatTextView textMessageBusinessDesc,
      @NonNull AppCompatTextView textMessageIncome, @NonNull ShapeTextView textStatusTips,
      @NonNull ShapeTextView textVoiceText, @NonNull ShapeTextView textVoiceTextCollapse,
      @NonNull View viewBusinessTag, @NonNull View viewIncomeSuccess) {
    this.rootView = rootView;
    this.flLeftPortrait = flLeftPortrait;
    this.flRightPortrait = flRightPortrait;
    this.llContent = llContent;
    this.llMessageBusinessStatus = llMessageBusinessStatus;
    this.llVoiceText = llVoiceText;
    this.rcClContent = rcClContent;
    this.rcContent = rcContent;
    this.rcLayout = rcLayout;
    this.rcLeftPortrait = rcLeftPortrait;
    this.rcProgress = rcProgress;
    this.rcReadReceipt = rcReadReceipt;
    this.rcReadReceiptRequest = rcReadReceiptRequest;
    this.rcReadReceiptStatus = rcReadReceiptStatus;
    this.rcRightPortrait = rcRightPortrait;
    this.rcSelected = rcSelected;
    this.rcTime = rcTime;
    this.rcTitle = rcTitle;
    this.rcVEdit = rcVEdit;
    this.rcWarning = rcWarning;
    this.textMessageBusinessDesc = textMessageBusinessDesc;
    this.textMessageIncome = textMessageIncome;
    this.textStatusTips = textStatusTips;
    this.textVoiceText = textVoiceText;
    this.textVoiceTextCollapse = textVoiceTextCollapse;
    this.viewBusinessTag = viewBusinessTag;
    this.viewIncomeSuccess = viewIncomeSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcMessageItemOverideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * by hand when asked. A true attachToParent with a null parent throws NullPointerException at
   * addView. The result is then checked by bind exactly like a view inflated elsewhere.
   */
  @NonNull
  public static RcMessageItemOverideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rc_message_item_overide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcMessageItemOverideBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is reassigned before each findChildViewById, so
    // after a break it names the view that was missing.
    int id;
    // Any break leaves this block and lands on the error path; control never falls off its end,
    // because the block ends in a return.
    missingId: {
      // Views are checked in this fixed order and the first absence wins. If fl_left_portrait and
      // fl_right_portrait exist but ll_content does not, id is R.id.ll_content at the break and
      // none of the 22 later lookups run.
      id = R.id.fl_left_portrait;
      FrameLayout flLeftPortrait = ViewBindings.findChildViewById(rootView, id);
      if (flLeftPortrait == null) {
        break missingId;
      }

      id = R.id.fl_right_portrait;
      FrameLayout flRightPortrait = ViewBindings.findChildViewById(rootView, id);
      if (flRightPortrait == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llMessageBusinessStatus;
      LinearLayout llMessageBusinessStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBusinessStatus == null) {
        break missingId;
      }

      id = R.id.llVoiceText;
      LinearLayout llVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceText == null) {
        break missingId;
      }

      // The root is taken as rcClContent without a lookup, because the child search covers only
      // views below the root. id is not updated here, and if the root is not a LinearLayout the
      // cast throws ClassCastException instead of the missing-view error.
      LinearLayout rcClContent = (LinearLayout) rootView;

      id = R.id.rc_content;
      FrameLayout rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.rc_layout;
      LinearLayout rcLayout = ViewBindings.findChildViewById(rootView, id);
      if (rcLayout == null) {
        break missingId;
      }

      id = R.id.rc_left_portrait;
      RoundImageView rcLeftPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rcLeftPortrait == null) {
        break missingId;
      }

      id = R.id.rc_progress;
      ProgressBar rcProgress = ViewBindings.findChildViewById(rootView, id);
      if (rcProgress == null) {
        break missingId;
      }

      id = R.id.rc_read_receipt;
      TextView rcReadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (rcReadReceipt == null) {
        break missingId;
      }

      id = R.id.rc_read_receipt_request;
      TextView rcReadReceiptRequest = ViewBindings.findChildViewById(rootView, id);
      if (rcReadReceiptRequest == null) {
        break missingId;
      }

      id = R.id.rc_read_receipt_status;
      TextView rcReadReceiptStatus = ViewBindings.findChildViewById(rootView, id);
      if (rcReadReceiptStatus == null) {
        break missingId;
      }

      id = R.id.rc_right_portrait;
      RoundImageView rcRightPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rcRightPortrait == null) {
        break missingId;
      }

      id = R.id.rc_selected;
      ImageView rcSelected = ViewBindings.findChildViewById(rootView, id);
      if (rcSelected == null) {
        break missingId;
      }

      id = R.id.rc_time;
      TextView rcTime = ViewBindings.findChildViewById(rootView, id);
      if (rcTime == null) {
        break missingId;
      }

      id = R.id.rc_title;
      TextView rcTitle = ViewBindings.findChildViewById(rootView, id);
      if (rcTitle == null) {
        break missingId;
      }

      // rc_v_edit is accepted as any View type, so this lookup fails only when no view carries the
      // id.
      id = R.id.rc_v_edit;
      View rcVEdit = ViewBindings.findChildViewById(rootView, id);
      if (rcVEdit == null) {
        break missingId;
      }

      id = R.id.rc_warning;
      ImageView rcWarning = ViewBindings.findChildViewById(rootView, id);
      if (rcWarning == null) {
        break missingId;
      }

      // The lookup's generic result is cast to AppCompatTextView on assignment, so a view of an
      // unrelated class under this id throws ClassCastException instead of breaking to the error
      // path.
      id = R.id.textMessageBusinessDesc;
      AppCompatTextView textMessageBusinessDesc = ViewBindings.findChildViewById(rootView, id);
      if (textMessageBusinessDesc == null) {
        break missingId;
      }

      id = R.id.textMessageIncome;
      AppCompatTextView textMessageIncome = ViewBindings.findChildViewById(rootView, id);
      if (textMessageIncome == null) {
        break missingId;
      }

      id = R.id.textStatusTips;
      ShapeTextView textStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (textStatusTips == null) {
        break missingId;
      }

      id = R.id.textVoiceText;
      ShapeTextView textVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (textVoiceText == null) {
        break missingId;
      }

      id = R.id.textVoiceTextCollapse;
      ShapeTextView textVoiceTextCollapse = ViewBindings.findChildViewById(rootView, id);
      if (textVoiceTextCollapse == null) {
        break missingId;
      }

      id = R.id.viewBusinessTag;
      View viewBusinessTag = ViewBindings.findChildViewById(rootView, id);
      if (viewBusinessTag == null) {
        break missingId;
      }

      id = R.id.viewIncomeSuccess;
      View viewIncomeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (viewIncomeSuccess == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded, so every @NonNull field is in fact non-null.
      return new RcMessageItemOverideBinding((LinearLayout) rootView, flLeftPortrait,
          flRightPortrait, llContent, llMessageBusinessStatus, llVoiceText,
          rcClContent, rcContent, rcLayout, rcLeftPortrait, rcProgress, rcReadReceipt,
          rcReadReceiptRequest, rcReadReceiptStatus, rcRightPortrait, rcSelected, rcTime, rcTitle,
          rcVEdit, rcWarning, textMessageBusinessDesc, textMessageIncome, textStatusTips,
          textVoiceText, textVoiceTextCollapse, viewBusinessTag, viewIncomeSuccess);
    }
    // getResourceName yields the package:type/entry form, so a missing viewIncomeSuccess produces
    // a message ending in id/viewIncomeSuccess.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
