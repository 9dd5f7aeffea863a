/*
 * Binds the dialog_conversation_add_topics layout, whose root is a ShapeLinearLayout, to three
 * typed child references: a ShapeEditText, a ShapeTextView and a TextView. inflate produces the
 * view tree and passes its root to bind, which looks up the three IDs and throws, naming the first
 * one that is absent.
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
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class DialogConversationAddTopicsBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, whose return type is narrowed to ShapeLinearLayout.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeEditText editContent;

  @NonNull
  public final ShapeTextView tevConfirm;

  @NonNull
  public final TextView tevTitle;

  private DialogConversationAddTopicsBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeEditText editContent, @NonNull ShapeTextView tevConfirm,
      @NonNull TextView tevTitle) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.tevConfirm = tevConfirm;
    this.tevTitle = tevTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversationAddTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConversationAddTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends its layout params here. Attachment, when requested, happens through
    // addView, so the inflated root, not the parent, goes to bind. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_conversation_add_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConversationAddTopicsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.edit_content;
      ShapeEditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.tev_confirm;
      ShapeTextView tevConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tevConfirm == null) {
        break missingId;
      }

      id = R.id.tev_title;
      TextView tevTitle = ViewBindings.findChildViewById(rootView, id);
      if (tevTitle == null) {
        break missingId;
      }

      // Casting the root requires it to be a ShapeLinearLayout; any other root type raises
      // ClassCastException, even after all three lookups succeed.
      return new DialogConversationAddTopicsBinding((ShapeLinearLayout) rootView, editContent,
          tevConfirm, tevTitle);
    }
    // Reached only through break, when id names the lookup that failed, for example
    // R.id.tev_confirm when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
