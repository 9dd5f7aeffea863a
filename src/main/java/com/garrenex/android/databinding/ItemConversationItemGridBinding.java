/*
 * Binds the item_conversation_item_grid layout, whose children are inflated straight into a
 * caller-supplied parent. The binding's root is therefore that parent, not a view made by this
 * layout. inflate attaches the children to the parent and then binds the parent. bind then finds
 * the avatar, name and unread views under that parent by id. Unlike the other bindings, there is
 * no overload without a parent, and bind performs no cast on the root.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class ItemConversationItemGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundImageView imageAvatar;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ShapeTextView textUnread;

  private ItemConversationItemGridBinding(@NonNull View rootView,
      @NonNull RoundImageView imageAvatar, @NonNull TextView textName,
      @NonNull ShapeTextView textUnread) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textName = textName;
    this.textUnread = textUnread;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the inflated children are attached to it and the binding's
    // root is the parent itself. A null parent is rejected here, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to the parent whenever the parent is
    // non-null, so they become direct descendants of parent. Calling this twice on one parent adds
    // a second set of children.
    inflater.inflate(R.layout.item_conversation_item_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemConversationItemGridBinding bind(@NonNull View rootView) {
    int id;
    // The three ids are checked in order, imageAvatar, textName, then textUnread, and the
    // exception names the first one missing.
    missingId: {
      id = R.id.imageAvatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textUnread;
      ShapeTextView textUnread = ViewBindings.findChildViewById(rootView, id);
      if (textUnread == null) {
        break missingId;
      }

      // The parent is stored as the root with no cast, so any view type that contains the three
      // children can be bound.
      return new ItemConversationItemGridBinding(rootView, imageAvatar, textName, textUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
