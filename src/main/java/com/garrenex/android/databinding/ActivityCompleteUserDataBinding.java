/*
 * Collects the views of the activity_complete_user_data layout into typed fields: an image, a
 * button, an EditText, two RadioButtons with their RadioGroup, two TextViews and two plain Views,
 * plus the RelativeLayout root itself. inflate always ends in bind, which searches for each id in
 * order and throws with the name of the first one missing. The root is exposed twice, through
 * getRoot and through flContainer.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class ActivityCompleteUserDataBinding implements ViewBinding {
  /**
   * The same object as flContainer, since bind passes the one rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView changePic;

  @NonNull
  public final ShapeButton completeAndConfigure;

  @NonNull
  public final EditText editNickName;

  @NonNull
  public final RadioButton femaleRadioButton;

  /**
   * Not found by id but taken from the root view, because the search in bind only looks below the
   * root; changes made through it are changes to the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout flContainer;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView sex;

  @NonNull
  public final RadioGroup sexRadioGroup;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * tpLine2.
   */
  @NonNull
  public final View tpLine1;

  @NonNull
  public final View tpLine2;

  private ActivityCompleteUserDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView changePic, @NonNull ShapeButton completeAndConfigure,
      @NonNull EditText editNickName, @NonNull RadioButton femaleRadioButton,
      @NonNull RelativeLayout flContainer, @NonNull RadioButton maleRadioButton,
      @NonNull TextView nick, @NonNull TextView sex, @NonNull RadioGroup sexRadioGroup,
      @NonNull View tpLine1, @NonNull View tpLine2) {
    this.rootView = rootView;
    this.changePic = changePic;
    this.completeAndConfigure = completeAndConfigure;
    this.editNickName = editNickName;
    this.femaleRadioButton = femaleRadioButton;
    this.flContainer = flContainer;
    this.maleRadioButton = maleRadioButton;
    this.nick = nick;
    this.sex = sex;
    this.sexRadioGroup = sexRadioGroup;
    this.tpLine1 = tpLine1;
    this.tpLine2 = tpLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is always the layout root, never parent; when
    // attachToParent is true the caller must pass a non-null parent, which then receives the view
    // through addView.
    View root = inflater.inflate(R.layout.activity_complete_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteUserDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.changePic;
      RoundImageView changePic = ViewBindings.findChildViewById(rootView, id);
      if (changePic == null) {
        break missingId;
      }

      id = R.id.completeAndConfigure;
      ShapeButton completeAndConfigure = ViewBindings.findChildViewById(rootView, id);
      if (completeAndConfigure == null) {
        break missingId;
      }

      id = R.id.editNickName;
      EditText editNickName = ViewBindings.findChildViewById(rootView, id);
      if (editNickName == null) {
        break missingId;
      }

      id = R.id.femaleRadioButton;
      RadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      // This cast runs between lookups: a root that is not a RelativeLayout throws
      // ClassCastException here, before maleRadioButton and the later ids are checked, even if one
      // of those is missing.
      RelativeLayout flContainer = (RelativeLayout) rootView;

      id = R.id.maleRadioButton;
      RadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sexRadioGroup;
      RadioGroup sexRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sexRadioGroup == null) {
        break missingId;
      }

      id = R.id.tpLine1;
      View tpLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tpLine1 == null) {
        break missingId;
      }

      id = R.id.tpLine2;
      View tpLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tpLine2 == null) {
        break missingId;
      }

      // The second cast of rootView is on the same object as flContainer, so it cannot fail once
      // the first one succeeded.
      return new ActivityCompleteUserDataBinding((RelativeLayout) rootView, changePic,
          completeAndConfigure, editNickName, femaleRadioButton, flContainer, maleRadioButton, nick,
          sex, sexRadioGroup, tpLine1, tpLine2);
    }
    // Example: with changePic and completeAndConfigure present but editNickName absent, id still
    // holds R.id.editNickName, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
