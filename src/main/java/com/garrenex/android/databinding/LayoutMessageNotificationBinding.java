/*
 * Binds the message-notification card layout: inflate creates the view tree, and bind looks up
 * each required child by id and packs them into a holder of final fields. The lookups run in a
 * fixed order and stop at the first id not found, which is reported in a NullPointerException. The
 * outer CardView is stored twice, as the private root that getRoot returns and as the public
 * rootView field.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutMessageNotificationBinding implements ViewBinding {
  /**
   * This is the same CardView object as the public rootView field, and getRoot returns it.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final LinearLayout mLLTitle;

  @NonNull
  public final RoundImageView rivHead;

  /**
   * This is the root card itself, not a child, and it is set by casting the bound view rather than
   * by an id lookup.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ShapeTextView textReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickName;

  private LayoutMessageNotificationBinding(@NonNull CardView root,
      @NonNull LinearLayout mLLTitle, @NonNull RoundImageView rivHead, @NonNull CardView rootView,
      @NonNull ShapeTextView textReply, @NonNull TextView tvContent, @NonNull TextView tvNickName) {
    this.root = root;
    this.mLLTitle = mLLTitle;
    this.rivHead = rivHead;
    this.rootView = rootView;
    this.textReply = textReply;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the CardView; passing parent only
    // supplies matching layout params.
    View root = inflater.inflate(R.layout.layout_message_notification, parent, false);
    // When attachToParent is true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageNotificationBinding bind(@NonNull View rootView) {
    // The first missing child breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.mLLTitle;
      LinearLayout mLLTitle = ViewBindings.findChildViewById(rootView, id);
      if (mLLTitle == null) {
        break missingId;
      }

      id = R.id.rivHead;
      RoundImageView rivHead = ViewBindings.findChildViewById(rootView, id);
      if (rivHead == null) {
        break missingId;
      }

      // This is a cast only, with no lookup, so a root that is not a CardView throws
      // ClassCastException here, after mLLTitle and rivHead were already found.
      CardView rootView_ = (CardView) rootView;

      id = R.id.textReply;
      ShapeTextView textReply = ViewBindings.findChildViewById(rootView, id);
      if (textReply == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      return new LayoutMessageNotificationBinding((CardView) rootView, mLLTitle, rivHead, rootView_,
          textReply, tvContent, tvNickName);
    }
    // For example, if tvContent is missing, id holds R.id.tvContent, the message ends with its
    // resource name, and tvNickName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
