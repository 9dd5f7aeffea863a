/*
 * Binds a message item layout whose FrameLayout root also serves as the flRoot field. Inflation
 * either returns a detached row or adds it to a parent. bind then casts the root and resolves
 * seven children in order: avatar, VIP tag, level, manager badge, name, new user badge and owner
 * badge. The binding is built only after every child is found; otherwise bind throws, naming the
 * first id that is missing.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutJoinMatchmakingMessageItemProviderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root itself rather than looking it up by
   * id.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RoundImageView imageAvatar;

  @NonNull
  public final ImageView imageVipTag;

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

  private LayoutJoinMatchmakingMessageItemProviderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull RoundImageView imageAvatar,
      @NonNull ImageView imageVipTag, @NonNull TextView textLevel, @NonNull ShapeTextView textManager,
      @NonNull TextView textName, @NonNull ShapeTextView textNewUser,
      @NonNull ShapeTextView textOwner) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.imageAvatar = imageAvatar;
    this.imageVipTag = imageVipTag;
    this.textLevel = textLevel;
    this.textManager = textManager;
    this.textName = textName;
    this.textNewUser = textNewUser;
    this.textOwner = textOwner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJoinMatchmakingMessageItemProviderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the row has no parent layout parameters
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJoinMatchmakingMessageItemProviderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_join_matchmaking_message_item_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJoinMatchmakingMessageItemProviderBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when child ids are also missing.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.imageAvatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageVipTag;
      ImageView imageVipTag = ViewBindings.findChildViewById(rootView, id);
      if (imageVipTag == null) {
        break missingId;
      }

      id = R.id.textLevel;
      TextView textLevel = ViewBindings.findChildViewById(rootView, id);
      if (textLevel == null) {
        break missingId;
      }

      // textManager, textNewUser and textOwner are typed as ShapeTextView; if one of these ids
      // sits on another view type, the assignment of the lookup result throws ClassCastException
      // instead of a missing-id report.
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

      // rootView is cast again here and passed alongside flRoot, so getRoot() and flRoot both
      // return the same FrameLayout.
      return new LayoutJoinMatchmakingMessageItemProviderBinding((FrameLayout) rootView, flRoot,
          imageAvatar, imageVipTag, textLevel, textManager, textName, textNewUser, textOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
