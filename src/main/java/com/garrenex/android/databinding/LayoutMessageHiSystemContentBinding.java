/*
 * Wraps the inflated message system-content layout and keeps typed references to its views so
 * callers avoid repeated lookups. Both inflate overloads lead into bind, which resolves each child
 * by id in a fixed order. It builds the binding only when all children are present; otherwise it
 * throws, naming the first absent id. The ShapeLinearLayout root also serves as the
 * llContentSystem field.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class LayoutMessageHiSystemContentBinding implements ViewBinding {
  /**
   * getRoot returns this view, and it is the same object as llContentSystem.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final FrameLayout flWatchMore;

  @NonNull
  public final ShapeLinearLayout llContentSystem;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private LayoutMessageHiSystemContentBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull FrameLayout flWatchMore, @NonNull ShapeLinearLayout llContentSystem,
      @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.flWatchMore = flWatchMore;
    this.llContentSystem = llContentSystem;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageHiSystemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's XML layout params are not resolved
    // against a container, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageHiSystemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root view itself comes back; passing
    // parent still lets it build layout params that suit that container.
    View root = inflater.inflate(R.layout.layout_message_hi_system_content, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageHiSystemContentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.flWatchMore;
      FrameLayout flWatchMore = ViewBindings.findChildViewById(rootView, id);
      if (flWatchMore == null) {
        break missingId;
      }

      // There is no lookup here; the root itself is cast, so a root of any other type throws
      // ClassCastException after flWatchMore was already found.
      ShapeLinearLayout llContentSystem = (ShapeLinearLayout) rootView;

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutMessageHiSystemContentBinding((ShapeLinearLayout) rootView, flWatchMore,
          llContentSystem, textContent, textTitle);
    }
    // id still holds the last id tried, so getResourceName turns exactly that view's id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
