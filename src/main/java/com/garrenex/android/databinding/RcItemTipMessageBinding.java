/*
 * Holds typed references to the icon, text and spacer views of the rc_item_tip_message layout,
 * whose root is a ShapeLinearLayout. The inflate overloads inflate that layout and pass the root
 * to bind. bind either returns a filled holder or throws, naming the first view it could not find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class RcItemTipMessageBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView rcText;

  @NonNull
  public final View viewSpace;

  private RcItemTipMessageBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView imageIcon,
      @NonNull TextView rcText, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.rcText = rcText;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcItemTipMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the root take that parent's layout params;
   * addView then attaches it only on request, which needs a non-null parent.
   */
  @NonNull
  public static RcItemTipMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rc_item_tip_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcItemTipMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are checked in the order imageIcon, rc_text, viewSpace. If imageIcon is present but
      // rc_text is not, the exception names rc_text and viewSpace is never looked up.
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.rc_text;
      TextView rcText = ViewBindings.findChildViewById(rootView, id);
      if (rcText == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // ShapeLinearLayout.
      return new RcItemTipMessageBinding((ShapeLinearLayout) rootView, imageIcon, rcText,
          viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
