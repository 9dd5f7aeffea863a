/*
 * Binds the root and nine descendant views of the rc_message_item_chat_room layout to typed, final
 * fields. Callers either inflate through one of the inflate overloads or wrap an existing view
 * with bind, and both routes end in bind. bind resolves all nine children by id before building
 * the holder, so a returned binding never holds a null reference. The fields are set once, so one
 * holder stays tied to one inflated view tree.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class RcMessageItemChatRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexNameContainer;

  @NonNull
  public final RoundImageView imagePortrait;

  @NonNull
  public final ImageView imageVipTag;

  /**
   * A FrameLayout slot within the row; this holder only references it and puts nothing into it.
   */
  @NonNull
  public final FrameLayout rcContent;

  @NonNull
  public final TextView textLevel;

  @NonNull
  public final ShapeTextView textManager;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ShapeTextView textNewUser;

  @NonNull
  public final ShapeTextView textOwner;

  private RcMessageItemChatRoomBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexNameContainer, @NonNull RoundImageView imagePortrait,
      @NonNull ImageView imageVipTag, @NonNull FrameLayout rcContent, @NonNull TextView textLevel,
      @NonNull ShapeTextView textManager, @NonNull TextView textName,
      @NonNull ShapeTextView textNewUser, @NonNull ShapeTextView textOwner) {
    this.rootView = rootView;
    this.flexNameContainer = flexNameContainer;
    this.imagePortrait = imagePortrait;
    this.imageVipTag = imageVipTag;
    this.rcContent = rcContent;
    this.textLevel = textLevel;
    this.textManager = textManager;
    this.textName = textName;
    this.textNewUser = textNewUser;
    this.textOwner = textOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no parent-derived layout params and is
   * left unattached.
   */
  @NonNull
  public static RcMessageItemChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcMessageItemChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rc_message_item_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcMessageItemChatRoomBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps straight from this labelled block to the error path below. id is
    // reassigned before each lookup, so it holds the id that failed. If flexNameContainer is
    // present but imagePortrait is missing, the message names imagePortrait even if later views
    // are missing too.
    missingId: {
      id = R.id.flexNameContainer;
      FlexboxLayout flexNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexNameContainer == null) {
        break missingId;
      }

      id = R.id.imagePortrait;
      RoundImageView imagePortrait = ViewBindings.findChildViewById(rootView, id);
      if (imagePortrait == null) {
        break missingId;
      }

      id = R.id.imageVipTag;
      ImageView imageVipTag = ViewBindings.findChildViewById(rootView, id);
      if (imageVipTag == null) {
        break missingId;
      }

      id = R.id.rcContent;
      FrameLayout rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.textLevel;
      TextView textLevel = ViewBindings.findChildViewById(rootView, id);
      if (textLevel == null) {
        break missingId;
      }

      id = R.id.textManager;
      ShapeTextView textManager = ViewBindings.findChildViewById(rootView, id);
      if (textManager == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNewUser;
      ShapeTextView textNewUser = ViewBindings.findChildViewById(rootView, id);
      if (textNewUser == null) {
        break missingId;
      }

      id = R.id.textOwner;
      ShapeTextView textOwner = ViewBindings.findChildViewById(rootView, id);
      if (textOwner == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new RcMessageItemChatRoomBinding((LinearLayout) rootView, flexNameContainer,
          imagePortrait, imageVipTag, rcContent, textLevel, textManager, textName, textNewUser,
          textOwner);
    }
    // Converts the failed numeric id to its resource name, so the message reads as a name ending
    // in id/textOwner when that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
