/*
 * Binds the matchmaking setting layout, a NestedScrollView root holding male and female option
 * rows, their state images and a custom state text. The inflate overloads end in bind, which
 * resolves the eight children by id one after another and builds the binding only if all are
 * present. A missing child stops the sequence and is reported by resource name in a
 * NullPointerException, so the first absent id in lookup order is the one a caller sees.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class ActivityMatchmakingSettingBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView to match the root cast in bind; getRoot() returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageFemaleMatchmakingIgnoreState;

  @NonNull
  public final ImageView imageFemaleMatchmakingState;

  @NonNull
  public final ImageView imageMaleMatchmakingState;

  @NonNull
  public final ShapeLinearLayout llFemaleMatchmaking;

  @NonNull
  public final ShapeLinearLayout llFemaleMatchmakingCustom;

  @NonNull
  public final ShapeLinearLayout llFemaleMatchmakingIgnore;

  @NonNull
  public final ShapeLinearLayout llMaleMatchmaking;

  @NonNull
  public final TextView textFemaleMatchmakingCustomState;

  /**
   * bind passes its lookups positionally. Four ShapeLinearLayouts and three ImageViews share types
   * here, so reordering parameters without updating that call would still compile but swap which
   * view each field holds.
   */
  private ActivityMatchmakingSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageFemaleMatchmakingIgnoreState,
      @NonNull ImageView imageFemaleMatchmakingState,
      @NonNull ImageView imageMaleMatchmakingState,
      @NonNull ShapeLinearLayout llFemaleMatchmaking,
      @NonNull ShapeLinearLayout llFemaleMatchmakingCustom,
      @NonNull ShapeLinearLayout llFemaleMatchmakingIgnore,
      @NonNull ShapeLinearLayout llMaleMatchmaking,
      @NonNull TextView textFemaleMatchmakingCustomState) {
    this.rootView = rootView;
    this.imageFemaleMatchmakingIgnoreState = imageFemaleMatchmakingIgnoreState;
    this.imageFemaleMatchmakingState = imageFemaleMatchmakingState;
    this.imageMaleMatchmakingState = imageMaleMatchmakingState;
    this.llFemaleMatchmaking = llFemaleMatchmaking;
    this.llFemaleMatchmakingCustom = llFemaleMatchmakingCustom;
    this.llFemaleMatchmakingIgnore = llFemaleMatchmakingIgnore;
    this.llMaleMatchmaking = llMaleMatchmaking;
    this.textFemaleMatchmakingCustomState = textFemaleMatchmakingCustomState;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchmakingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root is built without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchmakingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so inflation is identical either way; passing true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_matchmaking_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchmakingSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before every search, so at a break it identifies the failed lookup.
    // Reordering these blocks changes which id is reported when several are missing.
    missingId: {
      id = R.id.imageFemaleMatchmakingIgnoreState;
      // findChildViewById walks the children of rootView and their descendants, not rootView
      // itself, returning null when nothing matches.
      ImageView imageFemaleMatchmakingIgnoreState = ViewBindings.findChildViewById(rootView, id);
      if (imageFemaleMatchmakingIgnoreState == null) {
        break missingId;
      }

      id = R.id.imageFemaleMatchmakingState;
      ImageView imageFemaleMatchmakingState = ViewBindings.findChildViewById(rootView, id);
      if (imageFemaleMatchmakingState == null) {
        break missingId;
      }

      id = R.id.imageMaleMatchmakingState;
      ImageView imageMaleMatchmakingState = ViewBindings.findChildViewById(rootView, id);
      if (imageMaleMatchmakingState == null) {
        break missingId;
      }

      id = R.id.llFemaleMatchmaking;
      ShapeLinearLayout llFemaleMatchmaking = ViewBindings.findChildViewById(rootView, id);
      if (llFemaleMatchmaking == null) {
        break missingId;
      }

      id = R.id.llFemaleMatchmakingCustom;
      ShapeLinearLayout llFemaleMatchmakingCustom = ViewBindings.findChildViewById(rootView, id);
      if (llFemaleMatchmakingCustom == null) {
        break missingId;
      }

      id = R.id.llFemaleMatchmakingIgnore;
      ShapeLinearLayout llFemaleMatchmakingIgnore = ViewBindings.findChildViewById(rootView, id);
      if (llFemaleMatchmakingIgnore == null) {
        break missingId;
      }

      id = R.id.llMaleMatchmaking;
      ShapeLinearLayout llMaleMatchmaking = ViewBindings.findChildViewById(rootView, id);
      if (llMaleMatchmaking == null) {
        break missingId;
      }

      id = R.id.textFemaleMatchmakingCustomState;
      TextView textFemaleMatchmakingCustomState = ViewBindings.findChildViewById(rootView, id);
      if (textFemaleMatchmakingCustomState == null) {
        break missingId;
      }

      // Reached only once all eight references are non-null; a root that is not a NestedScrollView
      // fails this cast with ClassCastException.
      return new ActivityMatchmakingSettingBinding((NestedScrollView) rootView,
          imageFemaleMatchmakingIgnoreState, imageFemaleMatchmakingState, imageMaleMatchmakingState,
          llFemaleMatchmaking, llFemaleMatchmakingCustom, llFemaleMatchmakingIgnore, llMaleMatchmaking,
          textFemaleMatchmakingCustomState);
    }
    // Example: if only llMaleMatchmaking is absent, the first six lookups succeed and id is left
    // as R.id.llMaleMatchmaking. The message then ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
