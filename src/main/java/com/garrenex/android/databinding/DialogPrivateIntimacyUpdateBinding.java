/*
 * Holds typed references to seven required child views of the dialog_private_intimacy_update
 * layout and its RelativeLayout root. Both inflate overloads lead into bind, so a binding made
 * either way has passed the same presence checks. bind asks for each ID in turn and remembers the
 * one it is on. On the first miss it leaves a labeled block to throw NullPointerException naming
 * that ID; only if every lookup succeeds is the private constructor called.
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

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class DialogPrivateIntimacyUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final RoundImageView imageMyAvatar;

  @NonNull
  public final RoundImageView imageTargetAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView textIntimacyText;

  @NonNull
  public final TextView textIntimacyValue;

  @NonNull
  public final TextView textSlogan;

  private DialogPrivateIntimacyUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageClose, @NonNull RoundImageView imageMyAvatar,
      @NonNull RoundImageView imageTargetAvatar, @NonNull LinearLayout llContent,
      @NonNull TextView textIntimacyText, @NonNull TextView textIntimacyValue,
      @NonNull TextView textSlogan) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageMyAvatar = imageMyAvatar;
    this.imageTargetAvatar = imageTargetAvatar;
    this.llContent = llContent;
    this.textIntimacyText = textIntimacyText;
    this.textIntimacyValue = textIntimacyValue;
    this.textSlogan = textSlogan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateIntimacyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateIntimacyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. Attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.dialog_private_intimacy_update, parent, false);
    // Needs a non-null parent when true, since parent.addView is then called unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateIntimacyUpdateBinding bind(@NonNull View rootView) {
      // Keeps the ID being looked up so the code after the block can name it.
      int id;
      missingId: {
          id = R.id.imageClose;
          ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
          if (imageClose == null) {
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

          id = R.id.llContent;
          LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
          if (llContent == null) {
              break missingId;
          }

          // Field names differ from IDs here: textIntimacyText is read from
          // R.id.text_intimacy_text, so searching the layout by the field name will not find it.
          id = R.id.text_intimacy_text;
          TextView textIntimacyText = ViewBindings.findChildViewById(rootView, id);
          if (textIntimacyText == null) {
              break missingId;
          }

          id = R.id.text_intimacy_value;
          TextView textIntimacyValue = ViewBindings.findChildViewById(rootView, id);
          if (textIntimacyValue == null) {
              break missingId;
          }

          id = R.id.text_slogan;
          TextView textSlogan = ViewBindings.findChildViewById(rootView, id);
          if (textSlogan == null) {
              break missingId;
          }

          // Built only after all seven views are found. The root cast to RelativeLayout happens
          // here, so a different root class throws ClassCastException at this point.
          return new DialogPrivateIntimacyUpdateBinding((RelativeLayout) rootView, imageClose,
                  imageMyAvatar, imageTargetAvatar, llContent, textIntimacyText, textIntimacyValue,
                  textSlogan);
      }
      // For example, if text_slogan alone is absent, the first six checks pass and id is
      // R.id.text_slogan, so the message ends with its full resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
