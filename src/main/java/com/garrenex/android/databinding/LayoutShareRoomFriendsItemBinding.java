/*
 * Binds one friend entry in the room-share list: a LinearLayout root with an avatar, a hot-tag
 * image, an online marker, a SexAgeTextView, an intimacy-level label and a name. The inflate
 * methods create the row and hand its root to bind. bind finds the six children by id in a fixed
 * order and returns a binding holding them. Otherwise it throws, naming the first id that is
 * absent.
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

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;
import com.garrenex.android.view.widget.SexAgeTextView;

/**
 * A view binding for the layout file R.layout.layout_share_room_friends_item.
 */
public final class LayoutShareRoomFriendsItemBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout. It is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView imageAvatar;

  /**
   * Bound from the id image_hot_tag. A missing view is reported under that name, not under the
   * field name imageHotTag.
   */
  @NonNull
  public final ImageView imageHotTag;

  @NonNull
  public final ShapeImageView onlineTag;

  @NonNull
  public final SexAgeTextView sexInfo;

  @NonNull
  public final ShapeTextView textIntimacyLevel;

  @NonNull
  public final TextView textName;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view.
   */
  private LayoutShareRoomFriendsItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imageAvatar, @NonNull ImageView imageHotTag,
      @NonNull ShapeImageView onlineTag, @NonNull SexAgeTextView sexInfo,
      @NonNull ShapeTextView textIntimacyLevel, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageHotTag = imageHotTag;
    this.onlineTag = onlineTag;
    this.sexInfo = sexInfo;
    this.textIntimacyLevel = textIntimacyLevel;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareRoomFriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareRoomFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params. Attaching happens below, only if
    // attachToParent is true, and then parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_share_room_friends_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareRoomFriendsItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. The first null result breaks out with that id, and
    // the remaining views are not searched.
    missingId: {
      id = R.id.imageAvatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // This id is the only one here whose spelling differs from its field. Renaming the id in the
      // layout changes the missing-view message and this constant together.
      id = R.id.image_hot_tag;
      ImageView imageHotTag = ViewBindings.findChildViewById(rootView, id);
      if (imageHotTag == null) {
        break missingId;
      }

      id = R.id.onlineTag;
      ShapeImageView onlineTag = ViewBindings.findChildViewById(rootView, id);
      if (onlineTag == null) {
        break missingId;
      }

      id = R.id.sexInfo;
      // The generic lookup casts to SexAgeTextView on assignment. A different view class under
      // sexInfo throws ClassCastException here instead of reaching the missing-id path.
      SexAgeTextView sexInfo = ViewBindings.findChildViewById(rootView, id);
      if (sexInfo == null) {
        break missingId;
      }

      id = R.id.textIntimacyLevel;
      ShapeTextView textIntimacyLevel = ViewBindings.findChildViewById(rootView, id);
      if (textIntimacyLevel == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root cast happens after all six lookups succeed. A root that is not a LinearLayout
      // therefore fails only when every child was found.
      return new LayoutShareRoomFriendsItemBinding((LinearLayout) rootView, imageAvatar, imageHotTag,
          onlineTag, sexInfo, textIntimacyLevel, textName);
    }
    // Reached only by a break. The numeric id is converted to its resource name so that the
    // NullPointerException message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
