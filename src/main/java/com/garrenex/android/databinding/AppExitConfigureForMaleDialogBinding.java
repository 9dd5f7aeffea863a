/*
 * Gives typed access to the views of the app_exit_configure_for_male_dialog layout. Callers either
 * inflate the layout through one of the inflate methods or pass an already inflated root to bind.
 * Both paths end in bind, which looks up ten child views by id and hands them to the private
 * constructor. The resulting object only holds the references found during that single lookup and
 * never refreshes them, so a view replaced in the hierarchy later is not reflected here.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

/**
 * Instances come only from bind, since the constructor is private; every public field is final and
 * non-null once construction succeeds.
 */
public final class AppExitConfigureForMaleDialogBinding implements ViewBinding {
  /**
   * The layout's outer view; bind casts the passed root to RelativeLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView goLook;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout operLayout;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ShapeTextView unReadCount;

  @NonNull
  public final TextView userProfile;

  /**
   * Stores the looked-up views as given and checks nothing itself, relying on bind having rejected
   * any null.
   */
  private AppExitConfigureForMaleDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView closeBtn, @NonNull LinearLayout container,
      @NonNull TextView goLook, @NonNull TextView nickname, @NonNull LinearLayout operLayout,
      @NonNull RoundImageView pic, @NonNull TextView tips, @NonNull ShapeTextView unReadCount,
      @NonNull TextView userProfile) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.closeBtn = closeBtn;
    this.container = container;
    this.goLook = goLook;
    this.nickname = nickname;
    this.operLayout = operLayout;
    this.pic = pic;
    this.tips = tips;
    this.unReadCount = unReadCount;
    this.userProfile = userProfile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static AppExitConfigureForMaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppExitConfigureForMaleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become params for that parent type, but
    // attachment is always false here so the returned view is the layout root itself, which bind
    // needs.
    View root = inflater.inflate(R.layout.app_exit_configure_for_male_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppExitConfigureForMaleDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that was not
    // found; lookups run in this fixed order and only the first missing view is reported. For
    // example, if cancel and closeBtn are found but container is not, the break leaves id equal to
    // R.id.container.
    missingId: {
      id = R.id.cancel;
      // The lookup result is assigned to the declared type without a check, so a view with this id
      // but of another class fails with ClassCastException rather than the error below.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.goLook;
      TextView goLook = ViewBindings.findChildViewById(rootView, id);
      if (goLook == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.operLayout;
      LinearLayout operLayout = ViewBindings.findChildViewById(rootView, id);
      if (operLayout == null) {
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

      id = R.id.unReadCount;
      ShapeTextView unReadCount = ViewBindings.findChildViewById(rootView, id);
      if (unReadCount == null) {
        break missingId;
      }

      id = R.id.userProfile;
      TextView userProfile = ViewBindings.findChildViewById(rootView, id);
      if (userProfile == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new AppExitConfigureForMaleDialogBinding((RelativeLayout) rootView, cancel, closeBtn,
          container, goLook, nickname, operLayout, pic, tips, unReadCount, userProfile);
    }
    // Turns the numeric id into its resource name, so the error names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout mismatch
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
