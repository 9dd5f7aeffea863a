/*
 * Holds typed references to five required child views of the dialog_real_person_auth_failure
 * layout and its RelativeLayout root. inflate builds the tree and passes it to bind. bind looks
 * the children up by ID in field order and throws NullPointerException naming the first ID it
 * cannot find. The private constructor runs only after all five are found.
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

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class DialogRealPersonAuthFailureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authAgain;

  /**
   * Declared as ShapeTextView, so the view with ID changePic must be that class, not just any
   * TextView.
   */
  @NonNull
  public final ShapeTextView changePic;

  /**
   * currPic and takePhoto share the RoundImageView type, so only their IDs tell them apart.
   */
  @NonNull
  public final RoundImageView currPic;

  @NonNull
  public final ImageView passState;

  @NonNull
  public final RoundImageView takePhoto;

  private DialogRealPersonAuthFailureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authAgain, @NonNull ShapeTextView changePic,
      @NonNull RoundImageView currPic, @NonNull ImageView passState,
      @NonNull RoundImageView takePhoto) {
    this.rootView = rootView;
    this.authAgain = authAgain;
    this.changePic = changePic;
    this.currPic = currPic;
    this.passState = passState;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealPersonAuthFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealPersonAuthFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the returned view is the layout root. Attaching is done by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_real_person_auth_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealPersonAuthFailureBinding bind(@NonNull View rootView) {
      // Holds the ID currently being checked. After a break it is the missing one, for example
      // R.id.passState when only that view is absent.
      int id;
      missingId: {
          id = R.id.authAgain;
          TextView authAgain = ViewBindings.findChildViewById(rootView, id);
          if (authAgain == null) {
              break missingId;
          }

          id = R.id.changePic;
          ShapeTextView changePic = ViewBindings.findChildViewById(rootView, id);
          if (changePic == null) {
              break missingId;
          }

          id = R.id.currPic;
          RoundImageView currPic = ViewBindings.findChildViewById(rootView, id);
          if (currPic == null) {
              break missingId;
          }

          id = R.id.passState;
          ImageView passState = ViewBindings.findChildViewById(rootView, id);
          if (passState == null) {
              break missingId;
          }

          id = R.id.takePhoto;
          RoundImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
          if (takePhoto == null) {
              break missingId;
          }

          // The root cast to RelativeLayout comes after the lookups, so a missing child is
          // reported before a wrong root type.
          return new DialogRealPersonAuthFailureBinding((RelativeLayout) rootView, authAgain,
                  changePic, currPic, passState, takePhoto);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
