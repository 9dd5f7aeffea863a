/*
 * Gives typed access to the views of the dialog_share_invite_link layout, so callers can reach
 * them without repeated lookups. Either inflate builds the layout and passes its root to bind, or
 * a caller hands an existing root straight to bind. bind resolves all ten required children in a
 * fixed order and builds the holder only once every one is found. A missing view fails at once
 * with a NullPointerException that names the resource, so a holder never carries null fields, and
 * its final fields stay tied to the one root it was bound to.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.garrenex.android.R;

public final class DialogShareInviteLinkBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which fixes the outer container type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageQQ;

  @NonNull
  public final ImageView imageShareLink;

  @NonNull
  public final ImageView imageTopPoster;

  @NonNull
  public final ImageView imageWx;

  @NonNull
  public final ImageView imageWxFriendCircle;

  @NonNull
  public final TextView textQQ;

  @NonNull
  public final TextView textShareLink;

  @NonNull
  public final TextView textWx;

  @NonNull
  public final TextView textWxFriendCircle;

  @NonNull
  public final ShapeView viewBg;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogShareInviteLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageQQ,
      @NonNull ImageView imageShareLink, @NonNull ImageView imageTopPoster,
      @NonNull ImageView imageWx, @NonNull ImageView imageWxFriendCircle,
      @NonNull TextView textQQ, @NonNull TextView textShareLink, @NonNull TextView textWx,
      @NonNull TextView textWxFriendCircle, @NonNull ShapeView viewBg) {
    this.rootView = rootView;
    this.imageQQ = imageQQ;
    this.imageShareLink = imageShareLink;
    this.imageTopPoster = imageTopPoster;
    this.imageWx = imageWx;
    this.imageWxFriendCircle = imageWxFriendCircle;
    this.textQQ = textQQ;
    this.textShareLink = textShareLink;
    this.textWx = textWx;
    this.textWxFriendCircle = textWxFriendCircle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareInviteLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareInviteLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the inflater build the root's layout params from
    // parent but return the inflated root itself rather than parent. Attaching afterwards keeps
    // that return value. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_share_invite_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareInviteLinkBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed. Checks
    // run in field order, so if both imageQQ and textWx are absent, the message names imageQQ.
    missingId: {
      id = R.id.imageQQ;
      ImageView imageQQ = ViewBindings.findChildViewById(rootView, id);
      if (imageQQ == null) {
        break missingId;
      }

      id = R.id.imageShareLink;
      ImageView imageShareLink = ViewBindings.findChildViewById(rootView, id);
      if (imageShareLink == null) {
        break missingId;
      }

      id = R.id.imageTopPoster;
      ImageView imageTopPoster = ViewBindings.findChildViewById(rootView, id);
      if (imageTopPoster == null) {
        break missingId;
      }

      id = R.id.imageWx;
      ImageView imageWx = ViewBindings.findChildViewById(rootView, id);
      if (imageWx == null) {
        break missingId;
      }

      id = R.id.imageWxFriendCircle;
      ImageView imageWxFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageWxFriendCircle == null) {
        break missingId;
      }

      id = R.id.textQQ;
      TextView textQQ = ViewBindings.findChildViewById(rootView, id);
      if (textQQ == null) {
        break missingId;
      }

      id = R.id.textShareLink;
      TextView textShareLink = ViewBindings.findChildViewById(rootView, id);
      if (textShareLink == null) {
        break missingId;
      }

      id = R.id.textWx;
      TextView textWx = ViewBindings.findChildViewById(rootView, id);
      if (textWx == null) {
        break missingId;
      }

      id = R.id.textWxFriendCircle;
      TextView textWxFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (textWxFriendCircle == null) {
        break missingId;
      }

      id = R.id.viewBg;
      ShapeView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogShareInviteLinkBinding((ConstraintLayout) rootView, imageQQ, imageShareLink,
          imageTopPoster, imageWx, imageWxFriendCircle, textQQ, textShareLink, textWx,
          textWxFriendCircle, viewBg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
