/*
 * Gives typed access to the gift preview image and the gift count, gift name and sender name texts
 * of a feed gift layout whose root is a LinearLayout. Each inflate overload creates a fresh root,
 * attaches it to a parent only on request, and passes it to bind, which finds the four children
 * and then casts the root.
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

import com.garrenex.android.R;

public final class LayoutMatchmakingFeedGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageGiftPreview;

  @NonNull
  public final TextView textGiftCount;

  @NonNull
  public final TextView textGiftName;

  @NonNull
  public final TextView textSendUserName;

  private LayoutMatchmakingFeedGiftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageGiftPreview, @NonNull TextView textGiftCount,
      @NonNull TextView textGiftName, @NonNull TextView textSendUserName) {
    this.rootView = rootView;
    this.imageGiftPreview = imageGiftPreview;
    this.textGiftCount = textGiftCount;
    this.textGiftName = textGiftName;
    this.textSendUserName = textSendUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchmakingFeedGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout attributes are not turned into layout
    // params, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchmakingFeedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params matching it; attachToRoot stays false
    // so attaching is decided by attachToParent. When attachToParent is true, parent must not be
    // null, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_matchmaking_feed_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchmakingFeedGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageGiftPreview;
      ImageView imageGiftPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftPreview == null) {
        break missingId;
      }

      id = R.id.textGiftCount;
      TextView textGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (textGiftCount == null) {
        break missingId;
      }

      id = R.id.textGiftName;
      TextView textGiftName = ViewBindings.findChildViewById(rootView, id);
      if (textGiftName == null) {
        break missingId;
      }

      id = R.id.textSendUserName;
      TextView textSendUserName = ViewBindings.findChildViewById(rootView, id);
      if (textSendUserName == null) {
        break missingId;
      }

      // The cast runs only after all four children were found, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than the missing-ID message.
      return new LayoutMatchmakingFeedGiftBinding((LinearLayout) rootView, imageGiftPreview,
          textGiftCount, textGiftName, textSendUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
