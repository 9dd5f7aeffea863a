/*
 * Binds the pp_dialog_user_chat_control layout, whose root is a ShapeLinearLayout, to its three
 * required TextViews: inflate builds the tree, and bind finds the views by id and wraps them
 * together with the root.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class PpDialogUserChatControlBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView mTVCancel;

  @NonNull
  public final TextView mTVDelete;

  @NonNull
  public final TextView mTVTop;

  private PpDialogUserChatControlBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView mTVCancel, @NonNull TextView mTVDelete, @NonNull TextView mTVTop) {
    this.rootView = rootView;
    this.mTVCancel = mTVCancel;
    this.mTVDelete = mTVDelete;
    this.mTVTop = mTVTop;
  }

  /**
   * Returns the root typed as ShapeLinearLayout, the same object passed to bind, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpDialogUserChatControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpDialogUserChatControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.pp_dialog_user_chat_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpDialogUserChatControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is mTVCancel, mTVDelete, mTVTop; the first one absent is named in the
      // exception, and the ones after it are not searched.
      id = R.id.mTVCancel;
      TextView mTVCancel = ViewBindings.findChildViewById(rootView, id);
      if (mTVCancel == null) {
        break missingId;
      }

      id = R.id.mTVDelete;
      TextView mTVDelete = ViewBindings.findChildViewById(rootView, id);
      if (mTVDelete == null) {
        break missingId;
      }

      id = R.id.mTVTop;
      TextView mTVTop = ViewBindings.findChildViewById(rootView, id);
      if (mTVTop == null) {
        break missingId;
      }

      // The cast to ShapeLinearLayout assumes the layout root has that class; any other root type
      // throws ClassCastException.
      return new PpDialogUserChatControlBinding((ShapeLinearLayout) rootView, mTVCancel, mTVDelete,
          mTVTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
