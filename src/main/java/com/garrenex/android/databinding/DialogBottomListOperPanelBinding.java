/*
 * Holds the views of the dialog_bottom_list_oper_panel layout under a LinearLayout root: a title
 * row, a RecyclerView, a plain View with ID line, and a cancel button inside its own LinearLayout.
 * Creation always goes inflate, then bind, then the private constructor. Every field is final, so
 * the set of views is fixed for the life of the instance. A caller that already holds the inflated
 * tree can call bind directly.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class DialogBottomListOperPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout cancelBtnLayout;

  /**
   * Typed as View, so whatever widget carries this ID is accepted without a narrower cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private DialogBottomListOperPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull LinearLayout cancelBtnLayout, @NonNull View line,
      @NonNull RecyclerView list, @NonNull TextView title, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cancelBtnLayout = cancelBtnLayout;
    this.line = line;
    this.list = list;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomListOperPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomListOperPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, while a
    // non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_list_oper_panel, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomListOperPanelBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtnLayout;
      LinearLayout cancelBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new DialogBottomListOperPanelBinding((LinearLayout) rootView, cancelBtn,
          cancelBtnLayout, line, list, title, titleLayout);
    }
    // This is reached only through a break. The ID is turned into a readable package:type/entry
    // name, so the message identifies which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
