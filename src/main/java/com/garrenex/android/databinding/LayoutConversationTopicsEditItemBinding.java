/*
 * Wraps the topic edit item layout, whose root is a ConstraintLayout, and exposes its close icon,
 * hot-topic tag and text view as fields. Callers either inflate a fresh copy, optionally adding it
 * to a parent, or bind a view that already exists. Both paths end in bind, which checks all three
 * ids before building the binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutConversationTopicsEditItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final ImageView imageHotTopicsTag;

  @NonNull
  public final TextView textContent;

  private LayoutConversationTopicsEditItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageClose, @NonNull ImageView imageHotTopicsTag,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageHotTopicsTag = imageHotTopicsTag;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationTopicsEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached to any parent; the caller has to add it somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationTopicsEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root can receive layout params that suit it. Attaching
    // is always left false here and done separately below, so the root that bind receives is the
    // inflated view itself, never parent.
    View root = inflater.inflate(R.layout.layout_conversation_topics_edit_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationTopicsEditItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_close;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageHotTopicsTag;
      ImageView imageHotTopicsTag = ViewBindings.findChildViewById(rootView, id);
      if (imageHotTopicsTag == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here, but only after all three children have been found.
      return new LayoutConversationTopicsEditItemBinding((ConstraintLayout) rootView, imageClose,
          imageHotTopicsTag, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
