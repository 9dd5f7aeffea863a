/*
 * Holds typed references to the avatar image, the user-info container and the default text of
 * layout_family_user_enter_pop. The layout is inflated straight into a parent supplied by the
 * caller, and then bind looks the three children up under that same parent. As a result, getRoot
 * returns the caller's parent, and inflate must complete before bind can find anything.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutFamilyUserEnterPopBinding implements ViewBinding {
  /**
   * Typed as plain View because inflate hands in the caller's parent rather than a freshly
   * inflated root, so the root can be any ViewGroup type.
   */
  private final View rootView;

  public final RoundImageView imageAvatar;

  public final ShapeLinearLayout llUserInfo;

  public final TextView textDefaultUserEnter;

  private LayoutFamilyUserEnterPopBinding(View rootView, RoundImageView imageAvatar,
                                          ShapeLinearLayout llUserInfo, TextView textDefaultUserEnter) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.llUserInfo = llUserInfo;
    this.textDefaultUserEnter = textDefaultUserEnter;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutFamilyUserEnterPopBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                        @androidx.annotation.NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens, because
    // this layout can only be inflated into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind is given parent and
    // searches beneath it.
    inflater.inflate(R.layout.layout_family_user_enter_pop, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static LayoutFamilyUserEnterPopBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found. For example, if image_avatar is found but ll_user_info is not, the exception names
    // ll_user_info and text_default_user_enter is never searched.
    missingId: {
      id = R.id.image_avatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      ShapeLinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.text_default_user_enter;
      TextView textDefaultUserEnter = ViewBindings.findChildViewById(rootView, id);
      if (textDefaultUserEnter == null) {
        break missingId;
      }

      return new LayoutFamilyUserEnterPopBinding(rootView, imageAvatar, llUserInfo,
          textDefaultUserEnter);
    }
    // getResourceName turns the numeric id saved above into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
