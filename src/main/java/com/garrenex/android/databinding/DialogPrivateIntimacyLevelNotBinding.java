/*
 * Holds typed references to the fourteen required child views of the
 * dialog_private_intimacy_level_not layout and its RelativeLayout root. inflate creates the tree
 * and always passes it to bind. bind fetches each child by ID in a fixed sequence and builds the
 * holder only when every one is present. The first absent ID ends the sequence through a labeled
 * break and is reported by resource name in a NullPointerException. The fields are public and
 * final, so callers read views directly and a binding never changes what it points to after
 * construction.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class DialogPrivateIntimacyLevelNotBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btGiftSend;

  @NonNull
  public final ShapeButton btNo;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageGift;

  @NonNull
  public final RoundImageView imageMyAvatar;

  @NonNull
  public final RoundImageView imageTargetAvatar;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Unlike llAction and llContent, this is a ShapeLinearLayout, so the view with ID llGift must be
   * of that class.
   */
  @NonNull
  public final ShapeLinearLayout llGift;

  @NonNull
  public final TextView textGiftDesc;

  @NonNull
  public final TextView textIntimacyUpDesc;

  @NonNull
  public final TextView textIntimateLevel;

  @NonNull
  public final TextView textIntimatePermission;

  private DialogPrivateIntimacyLevelNotBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeButton btGiftSend, @NonNull ShapeButton btNo, @NonNull ShapeButton btOk,
      @NonNull ImageView imageClose, @NonNull ImageView imageGift,
      @NonNull RoundImageView imageMyAvatar, @NonNull RoundImageView imageTargetAvatar,
      @NonNull LinearLayout llAction, @NonNull LinearLayout llContent,
      @NonNull ShapeLinearLayout llGift, @NonNull TextView textGiftDesc,
      @NonNull TextView textIntimacyUpDesc, @NonNull TextView textIntimateLevel,
      @NonNull TextView textIntimatePermission) {
    this.rootView = rootView;
    this.btGiftSend = btGiftSend;
    this.btNo = btNo;
    this.btOk = btOk;
    this.imageClose = imageClose;
    this.imageGift = imageGift;
    this.imageMyAvatar = imageMyAvatar;
    this.imageTargetAvatar = imageTargetAvatar;
    this.llAction = llAction;
    this.llContent = llContent;
    this.llGift = llGift;
    this.textGiftDesc = textGiftDesc;
    this.textIntimacyUpDesc = textIntimacyUpDesc;
    this.textIntimateLevel = textIntimateLevel;
    this.textIntimatePermission = textIntimatePermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateIntimacyLevelNotBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching, so the root
    // gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateIntimacyLevelNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root, not the parent. Attaching, if asked
    // for, happens next.
    View root = inflater.inflate(R.layout.dialog_private_intimacy_level_not, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateIntimacyLevelNotBinding bind(@NonNull View rootView) {
      // Assigned before each lookup so that, at a break, it holds exactly the ID that was not
      // found.
      int id;
      // The order of these checks decides which ID is reported when several are missing. If both
      // btNo and textGiftDesc are absent, btNo is checked first and is the one named.
      missingId: {
          id = R.id.btGiftSend;
          // The result type follows the declared variable, so a view of another class under this
          // ID throws ClassCastException.
          ShapeButton btGiftSend = ViewBindings.findChildViewById(rootView, id);
          if (btGiftSend == null) {
              break missingId;
          }

          id = R.id.btNo;
          ShapeButton btNo = ViewBindings.findChildViewById(rootView, id);
          if (btNo == null) {
              break missingId;
          }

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

          id = R.id.imageGift;
          ImageView imageGift = ViewBindings.findChildViewById(rootView, id);
          if (imageGift == null) {
              break missingId;
          }

          id = R.id.imageMyAvatar;
          RoundImageView imageMyAvatar = ViewBindings.findChildViewById(rootView, id);
          if (imageMyAvatar == null) {
              break missingId;
          }

          id = R.id.imageTargetAvatar;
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

          id = R.id.llGift;
          ShapeLinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
          if (llGift == null) {
              break missingId;
          }

          id = R.id.textGiftDesc;
          TextView textGiftDesc = ViewBindings.findChildViewById(rootView, id);
          if (textGiftDesc == null) {
              break missingId;
          }

          id = R.id.textIntimacyUpDesc;
          TextView textIntimacyUpDesc = ViewBindings.findChildViewById(rootView, id);
          if (textIntimacyUpDesc == null) {
              break missingId;
          }

          id = R.id.textIntimateLevel;
          TextView textIntimateLevel = ViewBindings.findChildViewById(rootView, id);
          if (textIntimateLevel == null) {
              break missingId;
          }

          id = R.id.textIntimatePermission;
          TextView textIntimatePermission = ViewBindings.findChildViewById(rootView, id);
          if (textIntimatePermission == null) {
              break missingId;
          }

          // The RelativeLayout cast runs only after all fourteen lookups succeed, so a wrong root
          // type surfaces after the missing-view checks, never before.
          return new DialogPrivateIntimacyLevelNotBinding((RelativeLayout) rootView, btGiftSend, btNo,
                  btOk, imageClose, imageGift, imageMyAvatar, imageTargetAvatar, llAction, llContent,
                  llGift, textGiftDesc, textIntimacyUpDesc, textIntimateLevel, textIntimatePermission);
      }
      // Reached only by a break from the block above. getResourceName turns the numeric ID into
      // its full name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
