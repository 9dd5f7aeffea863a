/*
 * Binds the match making feed layout: a message list and two bar text views, one for mentions and
 * one for new messages. inflate adds the layout's views into the given parent and then binds the
 * parent, which becomes the root that getRoot returns. bind finds the three ids in order and
 * either returns an instance with all fields set or throws, naming the first missing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LayoutMatchMakingFeedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerFeed;

  @NonNull
  public final ShapeTextView textMentionBar;

  @NonNull
  public final ShapeTextView textNewMessageBar;

  private LayoutMatchMakingFeedBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerFeed, @NonNull ShapeTextView textMentionBar,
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
  public static LayoutMatchMakingFeedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it both receives the inflated views and becomes the root that
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_match_making_feed, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMatchMakingFeedBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so breaking out of this block leaves the id of the missing
    // view for the message below.
    missingId: {
      id = R.id.recyclerFeed;
      // Unlike the live room feed binding, this list is held as a plain RecyclerView, so any
      // RecyclerView subclass with this id fits.
      RecyclerView recyclerFeed = ViewBindings.findChildViewById(rootView, id);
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

      return new LayoutMatchMakingFeedBinding(rootView, recyclerFeed, textMentionBar,
          textNewMessageBar);
    }
    // If, say, textMentionBar is missing, id holds R.id.textMentionBar and the message ends with
    // package:id/textMentionBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
