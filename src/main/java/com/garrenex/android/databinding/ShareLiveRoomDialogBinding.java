/*
 * Wraps an inflated share_live_room_dialog layout, a LinearLayout root holding a ViewPager2 and
 * three ShapeTextViews named textFriendFan, textFriendIntimate and textFriendMutualFollow. All
 * instances come through bind, which looks the four views up in declared order. It returns a
 * binding only when every one exists and otherwise throws, naming the first missing id. The
 * binding only references these views and adds no behavior to them.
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

public final class ShareLiveRoomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 mViewPager2;

  /**
   * The three text fields are separate views found by their own ids; the binding does nothing to
   * link them to the pages of mViewPager2.
   */
  @NonNull
  public final ShapeTextView textFriendFan;

  @NonNull
  public final ShapeTextView textFriendIntimate;

  @NonNull
  public final ShapeTextView textFriendMutualFollow;

  private ShareLiveRoomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 mViewPager2, @NonNull ShapeTextView textFriendFan,
      @NonNull ShapeTextView textFriendIntimate, @NonNull ShapeTextView textFriendMutualFollow) {
    this.rootView = rootView;
    this.mViewPager2 = mViewPager2;
    this.textFriendFan = textFriendFan;
    this.textFriendIntimate = textFriendIntimate;
    this.textFriendMutualFollow = textFriendMutualFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so layout attributes on the root have no parent to resolve
   * against.
   */
  @NonNull
  public static ShareLiveRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLiveRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the root itself is returned; a parent given only supplies
    // layout params.
    View root = inflater.inflate(R.layout.share_live_room_dialog, parent, false);
    // Needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLiveRoomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The pager is looked up first; if it and textFriendFan are both missing, only mViewPager2 is
    // named in the message.
    missingId: {
      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      id = R.id.textFriendFan;
      ShapeTextView textFriendFan = ViewBindings.findChildViewById(rootView, id);
      if (textFriendFan == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeed; the root must be a LinearLayout for the cast.
      return new ShareLiveRoomDialogBinding((LinearLayout) rootView, mViewPager2, textFriendFan,
          textFriendIntimate, textFriendMutualFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException carrying the full resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
