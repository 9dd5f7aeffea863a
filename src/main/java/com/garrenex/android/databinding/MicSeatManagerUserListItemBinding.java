/*
 * Wraps one mic_seat_manager_user_list_item row: a ConstraintLayout holding six ShapeTextView
 * children, a RelativeLayout, a TextView and a RoundImageView. inflate builds the tree and bind
 * resolves all nine children in field order. Instances come only from bind, through the private
 * constructor, so every public field is non-null once a binding is returned. The first child not
 * found makes bind throw a NullPointerException naming that child's resource id.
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

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class MicSeatManagerUserListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * baomai, closeCamera, closeMic, kickDownMic, moreAction and tag share the ShapeTextView type,
   * so each must be addressed by its own field rather than told apart by type.
   */
  @NonNull
  public final ShapeTextView baomai;

  @NonNull
  public final ShapeTextView closeCamera;

  @NonNull
  public final ShapeTextView closeMic;

  @NonNull
  public final ShapeTextView kickDownMic;

  /**
   * Typed RelativeLayout, not an image view; the RoundImageView here is pic.
   */
  @NonNull
  public final RelativeLayout mIVAvatar;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final ShapeTextView moreAction;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final ShapeTextView tag;

  private MicSeatManagerUserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView baomai, @NonNull ShapeTextView closeCamera,
      @NonNull ShapeTextView closeMic, @NonNull ShapeTextView kickDownMic,
      @NonNull RelativeLayout mIVAvatar, @NonNull TextView mTVTitle,
      @NonNull ShapeTextView moreAction, @NonNull RoundImageView pic, @NonNull ShapeTextView tag) {
    this.rootView = rootView;
    this.baomai = baomai;
    this.closeCamera = closeCamera;
    this.closeMic = closeMic;
    this.kickDownMic = kickDownMic;
    this.mIVAvatar = mIVAvatar;
    this.mTVTitle = mTVTitle;
    this.moreAction = moreAction;
    this.pic = pic;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicSeatManagerUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params from a container apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicSeatManagerUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens in the next step and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mic_seat_manager_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicSeatManagerUserListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so after a break id names exactly the absent
    // view. For example, if baomai through kickDownMic are found but mIVAvatar is not, the
    // exception names mIVAvatar, and mTVTitle onward are never searched.
    missingId: {
      id = R.id.baomai;
      ShapeTextView baomai = ViewBindings.findChildViewById(rootView, id);
      if (baomai == null) {
        break missingId;
      }

      id = R.id.closeCamera;
      ShapeTextView closeCamera = ViewBindings.findChildViewById(rootView, id);
      if (closeCamera == null) {
        break missingId;
      }

      id = R.id.closeMic;
      ShapeTextView closeMic = ViewBindings.findChildViewById(rootView, id);
      if (closeMic == null) {
        break missingId;
      }

      id = R.id.kickDownMic;
      ShapeTextView kickDownMic = ViewBindings.findChildViewById(rootView, id);
      if (kickDownMic == null) {
        break missingId;
      }

      id = R.id.mIVAvatar;
      RelativeLayout mIVAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mIVAvatar == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      id = R.id.moreAction;
      ShapeTextView moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.tag;
      ShapeTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new MicSeatManagerUserListItemBinding((ConstraintLayout) rootView, baomai, closeCamera,
          closeMic, kickDownMic, mIVAvatar, mTVTitle, moreAction, pic, tag);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
