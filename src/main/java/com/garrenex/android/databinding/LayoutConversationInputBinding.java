/*
 * Gives typed access to the layout_conversation_input tree: a ConstraintLayout root containing a
 * shape button, an EditText, two image views, a shape linear layout and a shape text view.
 * Instances come from inflate, which creates a detached root and optionally adds it to a parent,
 * or from bind on a root inflated elsewhere. bind resolves six ids in a fixed order and produces a
 * binding only when all of them exist; otherwise it throws a NullPointerException with the name of
 * the first missing id. Because the views are held as final fields, no repeated lookups by id are
 * needed after binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LayoutConversationInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btVoice;

  @NonNull
  public final EditText editConversationPp;

  @NonNull
  public final ImageView imageEmoji;

  @NonNull
  public final ImageView imageVoiceSwitch;

  @NonNull
  public final ShapeLinearLayout llEditInput;

  @NonNull
  public final ShapeTextView textSendAction;

  private LayoutConversationInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btVoice, @NonNull EditText editConversationPp,
      @NonNull ImageView imageEmoji, @NonNull ImageView imageVoiceSwitch,
      @NonNull ShapeLinearLayout llEditInput, @NonNull ShapeTextView textSendAction) {
    this.rootView = rootView;
    this.btVoice = btVoice;
    this.editConversationPp = editConversationPp;
    this.imageEmoji = imageEmoji;
    this.imageVoiceSwitch = imageVoiceSwitch;
    this.llEditInput = llEditInput;
    this.textSendAction = textSendAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not applied until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; attachment, if any, happens in the
    // next step.
    View root = inflater.inflate(R.layout.layout_conversation_input, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationInputBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the constructor with id holding the lookup that failed.
    missingId: {
      id = R.id.btVoice;
      ShapeButton btVoice = ViewBindings.findChildViewById(rootView, id);
      if (btVoice == null) {
        break missingId;
      }

      id = R.id.edit_conversation_pp;
      // This is typed as EditText, so a view of another type under this id fails the assignment
      // with ClassCastException instead of reaching the missing-id path.
      EditText editConversationPp = ViewBindings.findChildViewById(rootView, id);
      if (editConversationPp == null) {
        break missingId;
      }

      id = R.id.imageEmoji;
      ImageView imageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imageEmoji == null) {
        break missingId;
      }

      id = R.id.imageVoiceSwitch;
      ImageView imageVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.llEditInput;
      ShapeLinearLayout llEditInput = ViewBindings.findChildViewById(rootView, id);
      if (llEditInput == null) {
        break missingId;
      }

      id = R.id.textSendAction;
      ShapeTextView textSendAction = ViewBindings.findChildViewById(rootView, id);
      if (textSendAction == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's ConstraintLayout root; any other root type
      // throws ClassCastException.
      return new LayoutConversationInputBinding((ConstraintLayout) rootView, btVoice,
          editConversationPp, imageEmoji, imageVoiceSwitch, llEditInput, textSendAction);
    }
    // For example, with btVoice and edit_conversation_pp present but imageEmoji absent, id stays
    // R.id.imageEmoji and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
