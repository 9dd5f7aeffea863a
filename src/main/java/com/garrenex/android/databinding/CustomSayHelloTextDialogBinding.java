/*
 * Binds the custom_say_hello_text_dialog layout to typed fields: a FrameLayout root with cancel
 * and ok text buttons, a title, a count text, an EditText and a ShapeRelativeLayout. All
 * construction ends in bind, which resolves the six children in order and throws, naming the first
 * missing id, so a returned instance has every field set.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.garrenex.android.R;

public final class CustomSayHelloTextDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView count;

  @NonNull
  public final EditText inputEdit;

  /**
   * A ShapeRelativeLayout from the com.hjq.shape library; the layout must use that class for
   * inputLayout, or the lookup throws ClassCastException.
   */
  @NonNull
  public final ShapeRelativeLayout inputLayout;

  @NonNull
  public final TextView mTVTitle;

  @NonNull
  public final TextView okBtn;

  private CustomSayHelloTextDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView count, @NonNull EditText inputEdit,
      @NonNull ShapeRelativeLayout inputLayout, @NonNull TextView mTVTitle,
      @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.count = count;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.mTVTitle = mTVTitle;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSayHelloTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSayHelloTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView follows only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.custom_say_hello_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSayHelloTextDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      // inputEdit is the only editable view here; it is looked up on its own rather than through
      // inputLayout, so it is found even if it sits inside that container.
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ShapeRelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the FrameLayout cast requires the layout's root
      // to be a FrameLayout.
      return new CustomSayHelloTextDialogBinding((FrameLayout) rootView, cancelBtn, count,
          inputEdit, inputLayout, mTVTitle, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
