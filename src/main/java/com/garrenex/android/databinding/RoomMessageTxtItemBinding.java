/*
 * Wraps an inflated room_message_txt_item layout, a RelativeLayout root holding a
 * HeadFrameImageView, a nested RelativeLayout named itemLayout and a ShapeTextView. bind looks
 * these up in order and either returns a binding with all three set or throws, naming the first
 * missing id. Both inflate overloads end in bind.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.HeadFrameImageView;

public final class RoomMessageTxtItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadFrameImageView headPic;

  /**
   * Found by id under the root, so it is a separate view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ShapeTextView txtItem;

  private RoomMessageTxtItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadFrameImageView headPic, @NonNull RelativeLayout itemLayout,
      @NonNull ShapeTextView txtItem) {
    this.rootView = rootView;
    this.headPic = headPic;
    this.itemLayout = itemLayout;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMessageTxtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMessageTxtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root itself is returned; attaching is done next only when
    // requested.
    View root = inflater.inflate(R.layout.room_message_txt_item, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMessageTxtItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // headPic comes first, then itemLayout, then txtItem; if itemLayout and txtItem are both
    // absent, the message names itemLayout.
    missingId: {
      id = R.id.headPic;
      HeadFrameImageView headPic = ViewBindings.findChildViewById(rootView, id);
      if (headPic == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.txtItem;
      ShapeTextView txtItem = ViewBindings.findChildViewById(rootView, id);
      if (txtItem == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast; finding all three children does
      // not prevent a ClassCastException.
      return new RoomMessageTxtItemBinding((RelativeLayout) rootView, headPic, itemLayout, txtItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the full resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
