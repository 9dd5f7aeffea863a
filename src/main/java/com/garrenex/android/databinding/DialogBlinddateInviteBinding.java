/*
 * Gives typed access to the nine children of the dialog_blinddate_invite layout, whose root is a
 * RelativeLayout: two RoundImageViews, a Lottie animation view, five TextViews and a LinearLayout.
 * The inflate overloads create the tree from the layout resource and pass it to bind. bind can
 * also be called on a tree inflated elsewhere. It looks up every child by ID before constructing
 * anything, so an instance only exists when all nine views were found.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class DialogBlinddateInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView goLook;

  @NonNull
  public final LottieAnimationView heartAnim;

  @NonNull
  public final TextView locationInfo;

  @NonNull
  public final RoundImageView matchMakerPic;

  @NonNull
  public final TextView nick;

  @NonNull
  public final LinearLayout openLayout;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final TextView tips;

  private DialogBlinddateInviteBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView goLook, @NonNull LottieAnimationView heartAnim,
      @NonNull TextView locationInfo, @NonNull RoundImageView matchMakerPic, @NonNull TextView nick,
      @NonNull LinearLayout openLayout, @NonNull RoundImageView pic, @NonNull TextView tips) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.goLook = goLook;
    this.heartAnim = heartAnim;
    this.locationInfo = locationInfo;
    this.matchMakerPic = matchMakerPic;
    this.nick = nick;
    this.openLayout = openLayout;
    this.pic = pic;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlinddateInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the root's layout_ attributes into layout
    // params; whatever container later adds the view decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlinddateInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_blinddate_invite, parent, false);
    if (attachToParent) {
      // addView runs after inflation rather than letting the inflater attach, so inflate always
      // returns the layout's own root, which bind needs to cast. parent must be non-null on this
      // path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlinddateInviteBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.cancel;
      // findChildViewById searches beneath the root, and the assignment casts to TextView. A view
      // with this ID but of an unrelated class therefore fails with ClassCastException rather than
      // taking the break.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.goLook;
      TextView goLook = ViewBindings.findChildViewById(rootView, id);
      if (goLook == null) {
        break missingId;
      }

      id = R.id.heartAnim;
      LottieAnimationView heartAnim = ViewBindings.findChildViewById(rootView, id);
      if (heartAnim == null) {
        break missingId;
      }

      id = R.id.locationInfo;
      TextView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.matchMakerPic;
      RoundImageView matchMakerPic = ViewBindings.findChildViewById(rootView, id);
      if (matchMakerPic == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.openLayout;
      LinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout, which is the type getRoot
      // declares.
      return new DialogBlinddateInviteBinding((RelativeLayout) rootView, cancel, goLook, heartAnim,
          locationInfo, matchMakerPic, nick, openLayout, pic, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
