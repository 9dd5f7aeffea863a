/*
 * Wraps one mic_apply_user_list_item view: a ConstraintLayout row holding text views, a
 * RelativeLayout, a RoundImageView, a ShapeImageView and a ShapeTextView. inflate builds the tree
 * and bind resolves all eight children in a fixed order. The private constructor runs only once
 * every lookup has returned non-null, so each public field can be used without a null check. A
 * missing child or a root that is not a ConstraintLayout makes bind throw, and with it both
 * inflate overloads.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class MicApplyUserListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * acceptBtn is a plain TextView while rejectBtn is a ShapeTextView, so shape-specific calls work
   * only on rejectBtn.
   */
  @NonNull
  public final TextView acceptBtn;

  /**
   * Typed RelativeLayout, not an image view; the RoundImageView in this item is pic.
   */
  @NonNull
  public final RelativeLayout mIVAvatar;

  @NonNull
  public final TextView mSeatInfo;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final ShapeImageView onlineTag;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final ShapeTextView rejectBtn;

  @NonNull
  public final TextView time;

  private MicApplyUserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptBtn, @NonNull RelativeLayout mIVAvatar, @NonNull TextView mSeatInfo,
      @NonNull TextView mTVTitle, @NonNull ShapeImageView onlineTag, @NonNull RoundImageView pic,
      @NonNull ShapeTextView rejectBtn, @NonNull TextView time) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.mIVAvatar = mIVAvatar;
    this.mSeatInfo = mSeatInfo;
    this.mTVTitle = mTVTitle;
    this.onlineTag = onlineTag;
    this.pic = pic;
    this.rejectBtn = rejectBtn;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicApplyUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicApplyUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at this layout's own view; attaching
    // is done separately, and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.mic_apply_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicApplyUserListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first view not found. For
    // example, if acceptBtn and mIVAvatar resolve but mSeatInfo does not, the message names
    // mSeatInfo, and the later views are never searched.
    missingId: {
      id = R.id.acceptBtn;
      TextView acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.mIVAvatar;
      RelativeLayout mIVAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mIVAvatar == null) {
        break missingId;
      }

      id = R.id.mSeatInfo;
      TextView mSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (mSeatInfo == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      id = R.id.onlineTag;
      ShapeImageView onlineTag = ViewBindings.findChildViewById(rootView, id);
      if (onlineTag == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.rejectBtn;
      ShapeTextView rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new MicApplyUserListItemBinding((ConstraintLayout) rootView, acceptBtn, mIVAvatar,
          mSeatInfo, mTVTitle, onlineTag, pic, rejectBtn, time);
    }
    // The resource name of the failing id makes the exception message readable instead of showing
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
