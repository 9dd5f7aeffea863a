/*
 * Binds the emoticon board by inflating its layout directly into a required parent and treating
 * that parent as the root. bind then finds the delete icon and the rc_view_pager pager under that
 * root, or throws naming whichever one is missing first.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garrenex.android.R;

public final class LayoutEmoticonBoardBinding implements ViewBinding {
  /**
   * A plain View, because the root is the parent the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageEmojiDelete;

  @NonNull
  public final ViewPager rcViewPager;

  private LayoutEmoticonBoardBinding(@NonNull View rootView,
      @NonNull ImageView imageEmojiDelete, @NonNull ViewPager rcViewPager) {
    this.rootView = rootView;
    this.imageEmojiDelete = imageEmojiDelete;
    this.rcViewPager = rcViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmoticonBoardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at runtime; this check throws with the
    // message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why parent, not a new view,
    // is passed to bind.
    inflater.inflate(R.layout.layout_emoticon_board, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEmoticonBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageEmojiDelete is checked first, so if both views are missing, it is the one reported.
      id = R.id.imageEmojiDelete;
      ImageView imageEmojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageEmojiDelete == null) {
        break missingId;
      }

      id = R.id.rc_view_pager;
      ViewPager rcViewPager = ViewBindings.findChildViewById(rootView, id);
      if (rcViewPager == null) {
        break missingId;
      }

      // rootView is stored as it is, with no cast, so any view type that contains both children
      // can be bound.
      return new LayoutEmoticonBoardBinding(rootView, imageEmojiDelete, rcViewPager);
    }
    // getResourceName turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
