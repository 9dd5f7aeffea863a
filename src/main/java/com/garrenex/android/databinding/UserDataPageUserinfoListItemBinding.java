/*
 * Binds the user_data_page_userinfo_list_item layout: a RelativeLayout root with two ImageViews,
 * copyBtn and icon, and two TextViews, tagName and tagValue. Instances come either from inflate,
 * which inflates the layout and calls bind, or from bind on an existing view. bind checks the four
 * ids in field order and constructs the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class UserDataPageUserinfoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView copyBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextView tagValue;

  private UserDataPageUserinfoListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView copyBtn, @NonNull ImageView icon, @NonNull TextView tagName,
      @NonNull TextView tagValue) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.icon = icon;
    this.tagName = tagName;
    this.tagValue = tagValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDataPageUserinfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDataPageUserinfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without the inflater
    // adding it; adding happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.user_data_page_userinfo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDataPageUserinfoListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because each step sets id before searching, a missing tagName, for example, breaks out with
    // id equal to R.id.tagName, and that id is the one reported.
    missingId: {
      id = R.id.copyBtn;
      ImageView copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tagName;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tagValue;
      TextView tagValue = ViewBindings.findChildViewById(rootView, id);
      if (tagValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, matching the rootView field
      // and getRoot's return type.
      return new UserDataPageUserinfoListItemBinding((RelativeLayout) rootView, copyBtn, icon,
          tagName, tagValue);
    }
    // Converts the failed id into its resource name so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
