/*
 * Binds the audio-record-sign screen layout to seventeen typed view fields, covering the title
 * bar, the record, retry and save buttons with their containers, the status and timer texts, a
 * CircularProgressBar and an HCTyperTextView. A caller inflates through either inflate overload or
 * passes an existing view to bind. bind looks up every id under the root in alphabetical field
 * order and calls the private constructor only when all seventeen are present. Any absent id
 * aborts with an exception naming it, so no partially filled binding is ever returned.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ActivityAudioRecordSignBinding implements ViewBinding {
  /**
   * The root view itself is not one of the looked-up ids; it is the view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView announce;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView operStatus;

  @NonNull
  public final LinearLayout operStatusLayout;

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
   * Parameters match the field declaration order, which is also the order in which bind resolves
   * them; the constructor only assigns and does no checks of its own.
   */
  private ActivityAudioRecordSignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView announce, @NonNull TextView changeText,
      @NonNull CircularProgressBar circularProgressBar, @NonNull FrameLayout flTitle,
      @NonNull ImageView imageBack, @NonNull TextView operStatus,
      @NonNull LinearLayout operStatusLayout, @NonNull ShapeImageView recordBtn,
      @NonNull ShapeRelativeLayout recordBtnLayout, @NonNull TextView recordStatus,
      @NonNull ShapeImageView retryRecordBtn, @NonNull LinearLayout retryRecordBtnLayout,
      @NonNull ShapeImageView saveRecordBtn, @NonNull LinearLayout saveRecordBtnLayout,
      @NonNull TextView textTitle, @NonNull TextView timer, @NonNull HCTyperTextView typerAnim) {
    this.rootView = rootView;
    this.announce = announce;
    this.changeText = changeText;
    this.circularProgressBar = circularProgressBar;
    this.flTitle = flTitle;
    this.imageBack = imageBack;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioRecordSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached, root layout params left to whoever adds the
    // view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioRecordSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root for that
    // container without adding it yet.
    View root = inflater.inflate(R.layout.activity_audio_record_sign, parent, false);
    // The manual addView runs only after inflation finishes, and it assumes parent is non-null
    // whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioRecordSignBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup searches the children of rootView, not rootView itself. The id variable always
    // holds the last id tried, so a break reports the first absent view in this sequence.
    missingId: {
      id = R.id.announce;
      TextView announce = ViewBindings.findChildViewById(rootView, id);
      if (announce == null) {
        break missingId;
      }

      id = R.id.changeText;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      // findChildViewById is generic, so the declared local type becomes a checked cast: a view
      // that exists under this id but has another class throws ClassCastException here instead of
      // reaching the missing-view path.
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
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

      // recordBtn and recordBtnLayout are resolved independently from the root; the binding does
      // not check that the button sits inside its layout.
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

      // Each retry and save button is paired with its own LinearLayout, and each is found by a
      // separate id lookup, in the same way as the record button.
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
      // The last lookup; reaching the constructor means all seventeen views were found.
      HCTyperTextView typerAnim = ViewBindings.findChildViewById(rootView, id);
      if (typerAnim == null) {
        break missingId;
      }

      // Casting to LinearLayout fixes the root type; a layout with a different root class fails
      // here even when every child view exists.
      return new ActivityAudioRecordSignBinding((LinearLayout) rootView, announce, changeText,
          circularProgressBar, flTitle, imageBack, operStatus, operStatusLayout, recordBtn,
          recordBtnLayout, recordStatus, retryRecordBtn, retryRecordBtnLayout, saveRecordBtn,
          saveRecordBtnLayout, textTitle, timer, typerAnim);
    }
    // Reached only through a break, when id holds the absent view's id; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
