/*
 * Holds ready references to the feed list and the two bar text views of the live room feed layout,
 * so callers look them up only once. inflate adds the layout's views straight into the given
 * parent and then binds that same parent, so getRoot returns the caller's container, not a new
 * view. bind searches under the root for each id in a fixed order and either returns a fully
 * filled instance or throws, naming the first id it could not find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RecyclerViewAtViewPager2;

public final class LayoutLiveRoomFeedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerFeed;

  @NonNull
  public final ShapeTextView textMentionBar;

  @NonNull
  public final ShapeTextView textNewMessageBar;

  private LayoutLiveRoomFeedBinding(@NonNull View rootView,
      @NonNull RecyclerViewAtViewPager2 recyclerFeed, @NonNull ShapeTextView textMentionBar,
      @NonNull ShapeTextView textNewMessageBar) {
    this.rootView = rootView;
    this.recyclerFeed = recyclerFeed;
    this.textMentionBar = textMentionBar;
    this.textNewMessageBar = textNewMessageBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomFeedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null: the layout's views are attached directly to it and it then
    // becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_live_room_feed, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveRoomFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding exactly the view that was
    // not found.
    missingId: {
      id = R.id.recyclerFeed;
      RecyclerViewAtViewPager2 recyclerFeed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeed == null) {
        break missingId;
      }

      id = R.id.textMentionBar;
      ShapeTextView textMentionBar = ViewBindings.findChildViewById(rootView, id);
      if (textMentionBar == null) {
        break missingId;
      }

      id = R.id.textNewMessageBar;
      ShapeTextView textNewMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (textNewMessageBar == null) {
        break missingId;
      }

      return new LayoutLiveRoomFeedBinding(rootView, recyclerFeed, textMentionBar,
          textNewMessageBar);
    }
    // For example, if only textNewMessageBar is absent, id holds R.id.textNewMessageBar and the
    // message ends with a name of the form package:id/textNewMessageBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
