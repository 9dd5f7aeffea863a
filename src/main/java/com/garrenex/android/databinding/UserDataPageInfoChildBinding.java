/*
 * Binds the user_data_page_info_child layout, whose root is a LinearLayout holding a RecyclerView
 * and a ShapeTextView. inflate builds the layout and passes its root to bind. bind finds
 * userInfoList, then wishText, and throws naming the first missing id, so both fields are non-null
 * on any returned instance.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class UserDataPageInfoChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView userInfoList;

  @NonNull
  public final ShapeTextView wishText;

  private UserDataPageInfoChildBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView userInfoList, @NonNull ShapeTextView wishText) {
    this.rootView = rootView;
    this.userInfoList = userInfoList;
    this.wishText = wishText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDataPageInfoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDataPageInfoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_data_page_info_child, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDataPageInfoChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves the missing id for the error message
    // below.
    missingId: {
      id = R.id.userInfoList;
      RecyclerView userInfoList = ViewBindings.findChildViewById(rootView, id);
      if (userInfoList == null) {
        break missingId;
      }

      id = R.id.wishText;
      ShapeTextView wishText = ViewBindings.findChildViewById(rootView, id);
      if (wishText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new UserDataPageInfoChildBinding((LinearLayout) rootView, userInfoList, wishText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
