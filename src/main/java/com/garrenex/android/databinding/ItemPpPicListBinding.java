/*
 * Binds the item_pp_pic_list layout, whose FrameLayout root also serves as one of its named views,
 * together with two ImageView children. inflate builds the tree and hands the root to bind. bind
 * resolves the two children in order and throws a NullPointerException naming the first id it
 * cannot find, so a binding never exists with a missing view.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class ItemPpPicListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through flRoot and through getRoot() affect
   * one view.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView imagePlayVideo;

  @NonNull
  public final ImageView mIVPic;

  private ItemPpPicListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView imagePlayVideo, @NonNull ImageView mIVPic) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.imagePlayVideo = imagePlayVideo;
    this.mIVPic = mIVPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPpPicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPpPicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's layout params. The tree is attached below, and
    // only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pp_pic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPpPicListBinding bind(@NonNull View rootView) {
    // The root view itself is bound as flRoot.
    FrameLayout flRoot = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.imagePlayVideo;
      ImageView imagePlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayVideo == null) {
        break missingId;
      }

      id = R.id.mIVPic;
      ImageView mIVPic = ViewBindings.findChildViewById(rootView, id);
      if (mIVPic == null) {
        break missingId;
      }

      // Both FrameLayout casts act on one object, so a root of any other type fails with
      // ClassCastException before the constructor runs.
      return new ItemPpPicListBinding((FrameLayout) rootView, flRoot, imagePlayVideo, mIVPic);
    }
    // getResourceName yields a package:type/entry string, so the message names the first id that
    // was not found, such as the id of mIVPic when imagePlayVideo exists but mIVPic does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
