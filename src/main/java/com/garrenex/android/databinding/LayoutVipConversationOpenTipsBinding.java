/*
 * Binds the VIP conversation open tips layout: a FrameLayout root holding a close image, a head
 * image and a content text view. inflate builds the tree and delegates to bind. bind resolves the
 * three children by ID in order and either returns a holder with all of them set or throws naming
 * the first one not found.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutVipConversationOpenTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView rivHead;

  @NonNull
  public final TextView tvContent;

  /**
   * Only reached from bind once all three lookups succeed, so no field ever holds null.
   */
  private LayoutVipConversationOpenTipsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageClose, @NonNull ImageView rivHead, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.rivHead = rivHead;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipConversationOpenTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container before it
    // appears on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipConversationOpenTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_conversation_open_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipConversationOpenTipsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // rivHead is typed as a plain ImageView here, so only ImageView members are reachable
      // through this field.
      id = R.id.rivHead;
      ImageView rivHead = ViewBindings.findChildViewById(rootView, id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a different root type throws
      // ClassCastException.
      return new LayoutVipConversationOpenTipsBinding((FrameLayout) rootView, imageClose, rivHead,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
