/*
 * Holds typed references to the six required child views of the dialog_private_friend_top layout,
 * plus its RelativeLayout root. Both inflate overloads end in bind, which walks the IDs in order
 * and leaves a labeled block at the first one that is absent. The code after the block converts
 * that ID to a resource name and throws NullPointerException. Instances come only from bind, since
 * the constructor is private.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class DialogPrivateFriendTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RoundImageView imageTargetAvatar;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView textIntimateLevel;

  /**
   * Private, so every instance has passed the presence checks in bind. It only stores what it is
   * given.
   */
  private DialogPrivateFriendTopBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeButton btOk, @NonNull ImageView imageClose,
      @NonNull RoundImageView imageTargetAvatar, @NonNull LinearLayout llAction,
      @NonNull LinearLayout llContent, @NonNull TextView textIntimateLevel) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.imageClose = imageClose;
    this.imageTargetAvatar = imageTargetAvatar;
    this.llAction = llAction;
    this.llContent = llContent;
    this.textIntimateLevel = textIntimateLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateFriendTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateFriendTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only to compute layout params. Attaching happens below, so the
    // inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.dialog_private_friend_top, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException. The
    // one-argument overload never reaches this, because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateFriendTopBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
          id = R.id.btOk;
          ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
          if (btOk == null) {
              break missingId;
          }

          id = R.id.imageClose;
          ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
          if (imageClose == null) {
              break missingId;
          }

          id = R.id.imageTargetAvatar;
          // Declared as RoundImageView, so the view found under imageTargetAvatar must be that
          // type or the assignment throws ClassCastException.
          RoundImageView imageTargetAvatar = ViewBindings.findChildViewById(rootView, id);
          if (imageTargetAvatar == null) {
              break missingId;
          }

          id = R.id.llAction;
          LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
          if (llAction == null) {
              break missingId;
          }

          id = R.id.llContent;
          LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
          if (llContent == null) {
              break missingId;
          }

          id = R.id.textIntimateLevel;
          TextView textIntimateLevel = ViewBindings.findChildViewById(rootView, id);
          if (textIntimateLevel == null) {
              break missingId;
          }

          // The root is cast to RelativeLayout only here, after all six lookups succeed.
          return new DialogPrivateFriendTopBinding((RelativeLayout) rootView, btOk, imageClose,
                  imageTargetAvatar, llAction, llContent, textIntimateLevel);
      }
      // For example, with llAction absent, id still holds R.id.llAction, so its full name ends the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
