/*
 * Gives typed access to the dialog_message_simple layout: a LinearLayout root with two ShapeButton
 * views, btNo and btOk, plus title and content TextViews. The inflate overloads create the view
 * tree and pass its root to bind. bind resolves each child by id and returns the binding only when
 * all four exist, otherwise throwing a NullPointerException with the missing id's name.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.garrenex.android.R;

public final class DialogMessageSimpleBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a ShapeButton; if the layout declares a different view type for this id, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeButton btNo;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  /**
   * Private constructor; bind is the only path, and it passes views already confirmed to exist.
   */
  private DialogMessageSimpleBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btNo,
      @NonNull ShapeButton btOk, @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btOk = btOk;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs, even
    // when the caller asked to attach.
    View root = inflater.inflate(R.layout.dialog_message_simple, parent, false);
    // Requires a non-null parent in this branch; the null case of the one-argument overload never
    // reaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups for btNo, btOk, textContent and textTitle run in that order. The first null
    // breaks out with id naming that view, and later views are not searched.
    missingId: {
      id = R.id.btNo;
      ShapeButton btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogMessageSimpleBinding((LinearLayout) rootView, btNo, btOk, textContent,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
