/*
 * Binds a live room bottom input layout whose views are inflated straight into a caller's
 * container rather than under a root of their own. inflate adds the layout to the given parent and
 * binds that parent, so getRoot returns the caller's container, not a new view. bind then looks up
 * fourteen child views by ID, from the text input and message filter checkbox to the send, share,
 * mic and PK controls. It returns them together, or throws for the first one absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LiveRoomBottomInputBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into, so
   * bind makes no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final CheckBox filterActivityMsg;

  @NonNull
  public final FrameLayout flMessage;

  @NonNull
  public final ShapeImageView funnyGameMore;

  @NonNull
  public final ImageView imageGiftSend;

  @NonNull
  public final ShapeImageView imageMessage;

  @NonNull
  public final ShapeImageView imageMore;

  @NonNull
  public final ShapeImageView imageShare;

  @NonNull
  public final LinearLayout llEditState;

  @NonNull
  public final ShapeImageView micSwitch;

  @NonNull
  public final ShapeImageView pkPanel;

  @NonNull
  public final ShapeTextView textMessageInput;

  @NonNull
  public final ShapeTextView textSendAction;

  @NonNull
  public final ShapeTextView textUnread;

  private LiveRoomBottomInputBinding(@NonNull View rootView, @NonNull EditText editTextInput,
      @NonNull CheckBox filterActivityMsg, @NonNull FrameLayout flMessage,
      @NonNull ShapeImageView funnyGameMore, @NonNull ImageView imageGiftSend,
      @NonNull ShapeImageView imageMessage, @NonNull ShapeImageView imageMore,
      @NonNull ShapeImageView imageShare, @NonNull LinearLayout llEditState,
      @NonNull ShapeImageView micSwitch, @NonNull ShapeImageView pkPanel,
      @NonNull ShapeTextView textMessageInput, @NonNull ShapeTextView textSendAction,
      @NonNull ShapeTextView textUnread) {
    this.rootView = rootView;
    this.editTextInput = editTextInput;
    this.filterActivityMsg = filterActivityMsg;
    this.flMessage = flMessage;
    this.funnyGameMore = funnyGameMore;
    this.imageGiftSend = imageGiftSend;
    this.imageMessage = imageMessage;
    this.imageMore = imageMore;
    this.imageShare = imageShare;
    this.llEditState = llEditState;
    this.micSwitch = micSwitch;
    this.pkPanel = pkPanel;
    this.textMessageInput = textMessageInput;
    this.textSendAction = textSendAction;
    this.textUnread = textUnread;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists: the layout is always attached to parent, and the binding is built
   * over the parent itself.
   */
  @NonNull
  public static LiveRoomBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated NonNull, but callers without annotation checks can still pass
    // null. This check fails at once, with the parameter name as the message, instead of failing
    // later inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is ignored
    // because bind is run on parent directly.
    inflater.inflate(R.layout.live_room_bottom_input, parent);
    // bind runs on parent, so getRoot afterwards returns the same container the caller passed in.
    return bind(parent);
  }

  @NonNull
  public static LiveRoomBottomInputBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // Fourteen lookups run in declaration order and the first null exits the block. So if several
    // IDs are absent, only the earliest in order, starting from editTextInput, is reported.
    missingId: {
      id = R.id.editTextInput;
      EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      id = R.id.filterActivityMsg;
      CheckBox filterActivityMsg = ViewBindings.findChildViewById(rootView, id);
      if (filterActivityMsg == null) {
        break missingId;
      }

      id = R.id.flMessage;
      FrameLayout flMessage = ViewBindings.findChildViewById(rootView, id);
      if (flMessage == null) {
        break missingId;
      }

      id = R.id.funnyGameMore;
      ShapeImageView funnyGameMore = ViewBindings.findChildViewById(rootView, id);
      if (funnyGameMore == null) {
        break missingId;
      }

      id = R.id.imageGiftSend;
      ImageView imageGiftSend = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftSend == null) {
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
      LinearLayout llEditState = ViewBindings.findChildViewById(rootView, id);
      if (llEditState == null) {
        break missingId;
      }

      id = R.id.micSwitch;
      ShapeImageView micSwitch = ViewBindings.findChildViewById(rootView, id);
      if (micSwitch == null) {
        break missingId;
      }

      id = R.id.pkPanel;
      ShapeImageView pkPanel = ViewBindings.findChildViewById(rootView, id);
      if (pkPanel == null) {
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

      // rootView is passed through uncast, so any View type works as root here, unlike bindings
      // whose root field has a concrete layout type.
      return new LiveRoomBottomInputBinding(rootView, editTextInput, filterActivityMsg, flMessage,
          funnyGameMore, imageGiftSend, imageMessage, imageMore, imageShare, llEditState, micSwitch,
          pkPanel, textMessageInput, textSendAction, textUnread);
    }
    // Reached only after a break. getResourceName resolves the failed numeric ID to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
