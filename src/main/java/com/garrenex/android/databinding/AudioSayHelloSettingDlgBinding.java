/*
 * Binds the audio_say_hello_setting_dlg layout, giving typed handles to thirteen views under a
 * LinearLayout root. These include a CircularProgressBar, ShapeImageView buttons with separate
 * layout fields, and a HCTyperTextView. inflate produces the hierarchy and passes it on, while
 * bind is the shared step that resolves every child by id and constructs the object. No view state
 * is set here: text, progress, visibility and click handling are left to the code holding the
 * binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.HCTyperTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The private constructor limits creation to bind, which guarantees every field is non-null.
 */
public final class AudioSayHelloSettingDlgBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different outer view in the layout fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final TextView operStatus;

  @NonNull
  public final LinearLayout operStatusLayout;

  /**
   * recordBtn and recordBtnLayout are looked up separately by their own ids, and both must exist.
   */
  @NonNull
  public final ShapeImageView recordBtn;

  @NonNull
  public final ShapeRelativeLayout recordBtnLayout;

  @NonNull
  public final TextView recordStatus;

  @NonNull
  public final ShapeImageView retryRecordBtn;

  @NonNull
  public final LinearLayout retryRecordBtnLayout;

  @NonNull
  public final ShapeImageView saveRecordBtn;

  @NonNull
  public final LinearLayout saveRecordBtnLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView timer;

  @NonNull
  public final HCTyperTextView typerAnim;

  /**
   * Assigns the fourteen references unchanged, in the same order bind finds them.
   */
  private AudioSayHelloSettingDlgBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull TextView operStatus,
      @NonNull LinearLayout operStatusLayout, @NonNull ShapeImageView recordBtn,
      @NonNull ShapeRelativeLayout recordBtnLayout, @NonNull TextView recordStatus,
      @NonNull ShapeImageView retryRecordBtn, @NonNull LinearLayout retryRecordBtnLayout,
      @NonNull ShapeImageView saveRecordBtn, @NonNull LinearLayout saveRecordBtnLayout,
      @NonNull TextView textTitle, @NonNull TextView timer, @NonNull HCTyperTextView typerAnim) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.operStatus = operStatus;
    this.operStatusLayout = operStatusLayout;
    this.recordBtn = recordBtn;
    this.recordBtnLayout = recordBtnLayout;
    this.recordStatus = recordStatus;
    this.retryRecordBtn = retryRecordBtn;
    this.retryRecordBtnLayout = retryRecordBtnLayout;
    this.saveRecordBtn = saveRecordBtn;
    this.saveRecordBtnLayout = saveRecordBtnLayout;
    this.textTitle = textTitle;
    this.timer = timer;
    this.typerAnim = typerAnim;
  }

  /**
   * Returns the root given to bind, the layout's outer LinearLayout, not any parent it was added
   * to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, not attached.
   */
  @NonNull
  public static AudioSayHelloSettingDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioSayHelloSettingDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; with true it would return the parent rather
    // than the layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.audio_say_hello_setting_dlg, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioSayHelloSettingDlgBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Thirteen lookups run in field order, and id always holds the one in progress, so a break
    // reports exactly the first missing view. If circularProgressBar through recordStatus exist
    // and retryRecordBtn does not, id is R.id.retryRecordBtn and the six after it are skipped.
    missingId: {
      id = R.id.circularProgressBar;
      // The result is cast to CircularProgressBar on assignment; a mismatched type with this id
      // throws ClassCastException instead of breaking out.
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.operStatus;
      TextView operStatus = ViewBindings.findChildViewById(rootView, id);
      if (operStatus == null) {
        break missingId;
      }

      id = R.id.operStatusLayout;
      LinearLayout operStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (operStatusLayout == null) {
        break missingId;
      }

      id = R.id.recordBtn;
      ShapeImageView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.recordBtnLayout;
      ShapeRelativeLayout recordBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordBtnLayout == null) {
        break missingId;
      }

      id = R.id.recordStatus;
      TextView recordStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordStatus == null) {
        break missingId;
      }

      id = R.id.retryRecordBtn;
      ShapeImageView retryRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryRecordBtn == null) {
        break missingId;
      }

      id = R.id.retryRecordBtnLayout;
      LinearLayout retryRecordBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryRecordBtnLayout == null) {
        break missingId;
      }

      id = R.id.saveRecordBtn;
      ShapeImageView saveRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveRecordBtn == null) {
        break missingId;
      }

      id = R.id.saveRecordBtnLayout;
      LinearLayout saveRecordBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveRecordBtnLayout == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.typerAnim;
      HCTyperTextView typerAnim = ViewBindings.findChildViewById(rootView, id);
      if (typerAnim == null) {
        break missingId;
      }

      // Reached only if every one of the thirteen lookups succeeded.
      return new AudioSayHelloSettingDlgBinding((LinearLayout) rootView, circularProgressBar,
          operStatus, operStatusLayout, recordBtn, recordBtnLayout, recordStatus, retryRecordBtn,
          retryRecordBtnLayout, saveRecordBtn, saveRecordBtnLayout, textTitle, timer, typerAnim);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks one of the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
