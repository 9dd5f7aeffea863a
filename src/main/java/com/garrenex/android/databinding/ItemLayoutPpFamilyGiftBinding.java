/*
 * Binds the item_layout_pp_family_gift layout, rooted in a LinearLayout, to five typed fields.
 * These are the sender avatar image, the gift image, a PPGiftStreakNumView named textCount, and
 * two name texts. Either inflate overload builds the tree and delegates to bind, which maps
 * underscore resource ids to camel-case fields. It constructs the holder only after all five
 * lookups succeed.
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

import com.garrenex.android.R;
import com.garrenex.android.view.widget.PPGiftStreakNumView;
import com.garrenex.android.view.widget.RoundImageView;

public final class ItemLayoutPpFamilyGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView imageAvatar;

  @NonNull
  public final ImageView imageGift;

  @NonNull
  public final PPGiftStreakNumView textCount;

  @NonNull
  public final TextView tvReceiveName;

  @NonNull
  public final TextView tvSendUserName;

  private ItemLayoutPpFamilyGiftBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imageAvatar, @NonNull ImageView imageGift,
      @NonNull PPGiftStreakNumView textCount, @NonNull TextView tvReceiveName,
      @NonNull TextView tvSendUserName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageGift = imageGift;
    this.textCount = textCount;
    this.tvReceiveName = tvReceiveName;
    this.tvSendUserName = tvSendUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutPpFamilyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutPpFamilyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from the
    // parent. The attach step that follows needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_layout_pp_family_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutPpFamilyGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order: image_avatar, image_gift, text_count, tv_receive_name,
      // tv_send_user_name. id always holds the current one, so the first miss determines the
      // message. For example, if the first three are found but tv_receive_name is not, the message
      // names tv_receive_name and tv_send_user_name is never searched.
      id = R.id.image_avatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_gift;
      ImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.text_count;
      // The field type must match the view declared under text_count. The generic result of
      // findChildViewById is assigned without a check at this point, so a different view class
      // would instead throw a ClassCastException here.
      PPGiftStreakNumView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.tv_receive_name;
      TextView tvReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveName == null) {
        break missingId;
      }

      id = R.id.tv_send_user_name;
      TextView tvSendUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendUserName == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order by name. The root must be a
      // LinearLayout or this cast throws a ClassCastException.
      return new ItemLayoutPpFamilyGiftBinding((LinearLayout) rootView, imageAvatar, imageGift,
          textCount, tvReceiveName, tvSendUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
