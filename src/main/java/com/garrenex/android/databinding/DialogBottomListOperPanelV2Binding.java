/*
 * Same binding shape as DialogBottomListOperPanelBinding but tied to the
 * dialog_bottom_list_oper_panel_v2 layout. Each of the two layouts must therefore contain the same
 * six IDs with compatible view classes. Calls flow from inflate to bind to the private
 * constructor. bind resolves cancelBtn, cancelBtnLayout, line, list, title and titleLayout in that
 * order and stops at the first one absent.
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

public final class DialogBottomListOperPanelV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout cancelBtnLayout;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private DialogBottomListOperPanelV2Binding(@NonNull LinearLayout rootView,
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
  public static DialogBottomListOperPanelV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomListOperPanelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is the only difference from the other panel binding's inflate. The parent
    // supplies layout params without the view being attached.
    View root = inflater.inflate(R.layout.dialog_bottom_list_oper_panel_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomListOperPanelV2Binding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is then reported in the exception.
    int id;
    // Example: if line were missing, cancelBtn and cancelBtnLayout are found first. id is then
    // left at R.id.line, and control jumps past the return to the throw.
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

      // The cast needs the layout's root element to be a LinearLayout; otherwise
      // ClassCastException is thrown after every child lookup has succeeded.
      return new DialogBottomListOperPanelV2Binding((LinearLayout) rootView, cancelBtn,
          cancelBtnLayout, line, list, title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
