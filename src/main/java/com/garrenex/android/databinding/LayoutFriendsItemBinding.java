/*
 * Wraps layout_friends_item, a LinearLayout row with a RoundImageView avatar, a name TextView, a
 * ShapeTextView for unread and a user ID TextView. Either inflate path builds the row and hands it
 * to bind, and bind also works on a row inflated elsewhere. bind checks the four children in a
 * fixed order and throws on the first one absent, naming its resource. Therefore no field of a
 * returned binding is null.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutFriendsItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final RoundImageView imageAvatar;

  @androidx.annotation.NonNull
  public final TextView textName;

  @androidx.annotation.NonNull
  public final ShapeTextView textUnread;

  @androidx.annotation.NonNull
  public final TextView userID;

  private LayoutFriendsItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull RoundImageView imageAvatar,
      @androidx.annotation.NonNull TextView textName,
      @androidx.annotation.NonNull ShapeTextView textUnread,
      @androidx.annotation.NonNull TextView userID) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textName = textName;
    this.textUnread = textUnread;
    this.userID = userID;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutFriendsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater
  ) {
    // Delegates with a null parent and no attach, so the returned root is detached and its layout_
    // attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutFriendsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only lends layout params, and the
    // attach happens through addView after inflation.
    View root = inflater.inflate(R.layout.layout_friends_item, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutFriendsItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup. For example, if imageAvatar and textName are present
    // but textUnread is absent, the break leaves id equal to R.id.textUnread, the exception names
    // it, and userID is not checked.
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

      id = R.id.userID;
      TextView userID = ViewBindings.findChildViewById(rootView, id);
      if (userID == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the declared root type; any other root type
      // throws ClassCastException.
      return new LayoutFriendsItemBinding((LinearLayout) rootView, imageAvatar, textName, textUnread,
          userID);
    }
    // Translates the saved id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
