/*
 * Binds the match making bottom input bar: a text input, message, gift, share and more buttons, a
 * mention name with its close button, a send action, an unread badge and a divider line. inflate
 * attaches the layout's views to the given parent and binds the parent as the root, so getRoot
 * returns the caller's container. bind looks up all thirteen ids in declaration order and returns
 * an instance only when every view is found; the first absent id is reported in a
 * NullPointerException. No view is ever created here, only located.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

/**
 * The root is kept as a plain View because the views are bound onto whatever container the caller
 * passed to inflate.
 */
public final class LayoutMatchMakingBottomInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final ImageView imageGiftSend;

  @NonNull
  public final ShapeImageView imageMentionClose;

  @NonNull
  public final ShapeImageView imageMessage;

  @NonNull
  public final ShapeImageView imageMore;

  @NonNull
  public final ShapeImageView imageShare;

  @NonNull
  public final LinearLayout llEditState;

  @NonNull
  public final TextView textMentionName;

  @NonNull
  public final ShapeTextView textMessageInput;

  @NonNull
  public final ShapeTextView textSendAction;

  @NonNull
  public final ShapeTextView textUnread;

  @NonNull
  public final View viewHorizontalLine;

  private LayoutMatchMakingBottomInputBinding(@NonNull View rootView,
      @NonNull EditText editTextInput, @NonNull FrameLayout flMessage,
      @NonNull ImageView imageGiftSend, @NonNull ShapeImageView imageMentionClose,
      @NonNull ShapeImageView imageMessage, @NonNull ShapeImageView imageMore,
      @NonNull ShapeImageView imageShare, @NonNull LinearLayout llEditState,
      @NonNull TextView textMentionName, @NonNull ShapeTextView textMessageInput,
      @NonNull ShapeTextView textSendAction, @NonNull ShapeTextView textUnread,
      @NonNull View viewHorizontalLine) {
    this.rootView = rootView;
    this.editTextInput = editTextInput;
    this.flMessage = flMessage;
    this.imageGiftSend = imageGiftSend;
    this.imageMentionClose = imageMentionClose;
    this.imageMessage = imageMessage;
    this.imageMore = imageMore;
    this.imageShare = imageShare;
    this.llEditState = llEditState;
    this.textMentionName = textMentionName;
    this.textMessageInput = textMessageInput;
    this.textSendAction = textSendAction;
    this.textUnread = textUnread;
    this.viewHorizontalLine = viewHorizontalLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchMakingBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before any inflation, so a null parent never results in a partly
    // inflated layout.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views become children of parent, and
    // bind(parent) then finds them there.
    inflater.inflate(R.layout.layout_match_making_bottom_input, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMatchMakingBottomInputBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was not found; the
    // shared code after the block turns that id into the error message.
    missingId: {
      id = R.id.editTextInput;
      // The lookup searches the root's descendants for the id, and the declared type is checked by
      // the assignment, so an EditText is required here.
      EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      id = R.id.flMessage;
      FrameLayout flMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.imageGiftSend;
      ImageView imageGiftSend = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftSend == null) {
        break missingId;
      }

      id = R.id.imageMentionClose;
      ShapeImageView imageMentionClose = ViewBindings.findChildViewById(rootView, id);
      if (imageMentionClose == null) {
        break missingId;
      }

      id = R.id.imageMessage;
      ShapeImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.imageMore;
      ShapeImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ShapeImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.llEditState;
      // llEditState is the only LinearLayout here, so a layout that used another container type
      // for this id would fail at this assignment.
      LinearLayout llEditState = ViewBindings.findChildViewById(rootView, id);
      if (llEditState == null) {
        break missingId;
      }

      id = R.id.textMentionName;
      TextView textMentionName = ViewBindings.findChildViewById(rootView, id);
      if (textMentionName == null) {
        break missingId;
      }

      id = R.id.textMessageInput;
      ShapeTextView textMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (textMessageInput == null) {
        break missingId;
      }

      id = R.id.textSendAction;
      ShapeTextView textSendAction = ViewBindings.findChildViewById(rootView, id);
      if (textSendAction == null) {
        break missingId;
      }

      id = R.id.textUnread;
      ShapeTextView textUnread = ViewBindings.findChildViewById(rootView, id);
      if (textUnread == null) {
        break missingId;
      }

      id = R.id.viewHorizontalLine;
      View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      // The arguments follow the same order as the lookups, and all thirteen are known to be
      // non-null when this line is reached.
      return new LayoutMatchMakingBottomInputBinding(rootView, editTextInput, flMessage,
          imageGiftSend, imageMentionClose, imageMessage, imageMore, imageShare, llEditState,
          textMentionName, textMessageInput, textSendAction, textUnread, viewHorizontalLine);
    }
    // For example, if imageShare and textUnread are both absent, the earlier imageShare lookup
    // breaks first, so the message names package:id/imageShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
