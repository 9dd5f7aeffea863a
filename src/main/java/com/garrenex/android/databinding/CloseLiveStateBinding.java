/*
 * Binds the close_live_state layout, a ConstraintLayout with a background image, follow and leave
 * images, a RoundImageView avatar and two text views, to final typed fields. Every instance comes
 * from bind, reached either directly with an existing view or through inflate. bind looks each
 * child up in declaration order and stops at the first absent one, throwing with its resource
 * name, so a returned object never holds a null field.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class CloseLiveStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBg;

  @NonNull
  public final ImageView followRoom;

  /**
   * A project RoundImageView rather than a plain ImageView; the layout must declare headPic with
   * that class.
   */
  @NonNull
  public final RoundImageView headPic;

  @NonNull
  public final ImageView leaveRoom;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView userIdTv;

  private CloseLiveStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBg,
      @NonNull ImageView followRoom, @NonNull RoundImageView headPic,
      @NonNull ImageView leaveRoom, @NonNull TextView nickname, @NonNull TextView userIdTv) {
    this.rootView = rootView;
    this.closeBg = closeBg;
    this.followRoom = followRoom;
    this.headPic = headPic;
    this.leaveRoom = leaveRoom;
    this.nickname = nickname;
    this.userIdTv = userIdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseLiveStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseLiveStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching happens after inflation, so the returned
    // root stays the inflated view.
    View root = inflater.inflate(R.layout.close_live_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseLiveStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.closeBg;
      ImageView closeBg = ViewBindings.findChildViewById(rootView, id);
      if (closeBg == null) {
        break missingId;
      }

      id = R.id.followRoom;
      ImageView followRoom = ViewBindings.findChildViewById(rootView, id);
      if (followRoom == null) {
        break missingId;
      }

      id = R.id.headPic;
      // The result type is inferred from the variable, so a view with this id but of another class
      // fails with ClassCastException at this assignment instead of yielding null.
      RoundImageView headPic = ViewBindings.findChildViewById(rootView, id);
      if (headPic == null) {
        break missingId;
      }

      id = R.id.leaveRoom;
      ImageView leaveRoom = ViewBindings.findChildViewById(rootView, id);
      if (leaveRoom == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.userIdTv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast requires the layout's root to be
      // a ConstraintLayout.
      return new CloseLiveStateBinding((ConstraintLayout) rootView, closeBg, followRoom, headPic,
          leaveRoom, nickname, userIdTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
