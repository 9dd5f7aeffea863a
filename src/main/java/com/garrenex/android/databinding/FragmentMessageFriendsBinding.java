/*
 * Wraps the fragment_message_friends layout: a LinearLayout root with a scroll host, a ViewPager2
 * and five ShapeTextView labels, all exposed as final fields. inflate creates the view tree and
 * passes its root to bind. bind resolves the seven ids in declaration order and returns a binding
 * only when all exist. Otherwise it throws naming the first absent id, so a returned binding never
 * holds a null field.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.NestedScrollableHost;

public final class FragmentMessageFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as NestedScrollableHost. The element with this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollableHost nestedScrollableHost;

  @NonNull
  public final ViewPager2 pagerList;

  @NonNull
  public final ShapeTextView textFriendFan;

  @NonNull
  public final ShapeTextView textFriendFollow;

  @NonNull
  public final ShapeTextView textFriendIntimate;

  @NonNull
  public final ShapeTextView textFriendMutualFollow;

  /**
   * One of five ShapeTextView fields. Each is resolved by its own id in bind, and all five must be
   * present for bind to succeed.
   */
  @NonNull
  public final ShapeTextView textUnread;

  private FragmentMessageFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollableHost nestedScrollableHost, @NonNull ViewPager2 pagerList,
      @NonNull ShapeTextView textFriendFan, @NonNull ShapeTextView textFriendFollow,
      @NonNull ShapeTextView textFriendIntimate, @NonNull ShapeTextView textFriendMutualFollow,
      @NonNull ShapeTextView textUnread) {
    this.rootView = rootView;
    this.nestedScrollableHost = nestedScrollableHost;
    this.pagerList = pagerList;
    this.textFriendFan = textFriendFan;
    this.textFriendFollow = textFriendFollow;
    this.textFriendIntimate = textFriendIntimate;
    this.textFriendMutualFollow = textFriendMutualFollow;
    this.textUnread = textUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied until the root is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root itself. Attaching is done only
    // through the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageFriendsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in field order, and the first missing id ends the block.
    missingId: {
      id = R.id.nestedScrollableHost;
      NestedScrollableHost nestedScrollableHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollableHost == null) {
        break missingId;
      }

      id = R.id.pagerList;
      ViewPager2 pagerList = ViewBindings.findChildViewById(rootView, id);
      if (pagerList == null) {
        break missingId;
      }

      id = R.id.textFriendFan;
      ShapeTextView textFriendFan = ViewBindings.findChildViewById(rootView, id);
      if (textFriendFan == null) {
        break missingId;
      }

      id = R.id.textFriendFollow;
      ShapeTextView textFriendFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFriendFollow == null) {
        break missingId;
      }

      // Example: if textFriendIntimate is missing, id is R.id.textFriendIntimate when the block
      // exits. textFriendMutualFollow and textUnread are never searched, and the message names
      // only textFriendIntimate.
      id = R.id.textFriendIntimate;
      ShapeTextView textFriendIntimate = ViewBindings.findChildViewById(rootView, id);
      if (textFriendIntimate == null) {
        break missingId;
      }

      id = R.id.textFriendMutualFollow;
      ShapeTextView textFriendMutualFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFriendMutualFollow == null) {
        break missingId;
      }

      id = R.id.textUnread;
      ShapeTextView textUnread = ViewBindings.findChildViewById(rootView, id);
      if (textUnread == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new FragmentMessageFriendsBinding((LinearLayout) rootView, nestedScrollableHost,
          pagerList, textFriendFan, textFriendFollow, textFriendIntimate, textFriendMutualFollow,
          textUnread);
    }
    // Reached only via break. The resource name gives the message a readable id instead of the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
