/*
 * Binds the switch_account_item layout: inflate builds the tree from the layout, and bind fetches
 * checkImg, delImg, line, nick, pic and userId by id and wraps them with the ConstraintLayout
 * root. Every field is final and non-null once bind returns. If any view is missing, bind throws a
 * NullPointerException naming the first missing id, so callers never see a partly filled binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class SwitchAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkImg;

  @NonNull
  public final ImageView delImg;

  /**
   * A Guideline is an invisible ConstraintLayout helper, yet it is still a required view here, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final TextView nick;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final TextView userId;

  private SwitchAccountItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkImg,
      @NonNull ImageView delImg, @NonNull Guideline line, @NonNull TextView nick,
      @NonNull RoundImageView pic, @NonNull TextView userId) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.delImg = delImg;
    this.line = line;
    this.nick = nick;
    this.pic = pic;
    this.userId = userId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no LayoutParams from a container
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, then adds the view by hand when asked. attachToParent set
    // to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.switch_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAccountItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkImg;
      CheckBox checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.delImg;
      ImageView delImg = ViewBindings.findChildViewById(rootView, id);
      if (delImg == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed.
      return new SwitchAccountItemBinding((ConstraintLayout) rootView, checkImg, delImg, line, nick,
          pic, userId);
    }
    // For example, if nick is absent, id equals R.id.nick here and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
