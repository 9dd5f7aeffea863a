/*
 * Binds the topic item layout, a FrameLayout holding one ShapeTextView. inflate creates the view
 * unattached and adds it to parent only when asked, then hands it to bind. bind returns the
 * binding, or throws naming text_content when that child is absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class LayoutConversationTopicsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTextView textContent;

  private LayoutConversationTopicsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTextView textContent) {
    this.rootView = rootView;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationTopicsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created without a parent, and the caller must add it to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationTopicsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_conversation_topics_item, parent, false);
    // Adding the root here, instead of through the inflater, keeps the returned root equal to the
    // inflated view; a true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConversationTopicsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_content;
      ShapeTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The lookup runs before this cast, so a missing child is reported before a wrong root type,
      // which would surface as ClassCastException.
      return new LayoutConversationTopicsItemBinding((FrameLayout) rootView, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
