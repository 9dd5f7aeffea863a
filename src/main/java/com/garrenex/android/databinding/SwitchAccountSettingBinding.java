/*
 * Binds the switch_account_setting layout: inflate builds the tree under a RelativeLayout root,
 * and bind resolves nine required views by id. These include the RecyclerView accountList, the
 * title bar views and the add-account row. Callers receive a final, fully populated binding or a
 * NullPointerException naming the first absent id. The binding holds only view references; it sets
 * no adapters, listeners or text.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class SwitchAccountSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView addAccount;

  @NonNull
  public final ConstraintLayout addAccountLayout;

  @NonNull
  public final ShapeTextView addIcon;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final FrameLayout titleBar;

  /**
   * A plain View with no narrower type, so callers get only View methods on it.
   */
  @NonNull
  public final View viewStatus;

  private SwitchAccountSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView accountList, @NonNull TextView action, @NonNull TextView addAccount,
      @NonNull ConstraintLayout addAccountLayout, @NonNull ShapeTextView addIcon,
      @NonNull ImageView imageBack, @NonNull TextView textTitle, @NonNull FrameLayout titleBar,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.accountList = accountList;
    this.action = action;
    this.addAccount = addAccount;
    this.addAccountLayout = addAccountLayout;
    this.addIcon = addIcon;
    this.imageBack = imageBack;
    this.textTitle = textTitle;
    this.titleBar = titleBar;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is unattached and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams; addView below attaches the root, so
    // attachToParent set to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.switch_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAccountSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is written before its lookup, so a break leaves the failing one in id. With titleBar
    // missing, textTitle and the views before it are found and then dropped.
    missingId: {
      id = R.id.accountList;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.addAccount;
      TextView addAccount = ViewBindings.findChildViewById(rootView, id);
      if (addAccount == null) {
        break missingId;
      }

      id = R.id.addAccountLayout;
      ConstraintLayout addAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAccountLayout == null) {
        break missingId;
      }

      id = R.id.addIcon;
      ShapeTextView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      // Any view type is accepted for viewStatus, so only its presence is checked.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other ViewGroup passes all nine lookups and then
      // fails with ClassCastException here.
      return new SwitchAccountSettingBinding((RelativeLayout) rootView, accountList, action,
          addAccount, addAccountLayout, addIcon, imageBack, textTitle, titleBar, viewStatus);
    }
    // Builds the message from the resource name rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
