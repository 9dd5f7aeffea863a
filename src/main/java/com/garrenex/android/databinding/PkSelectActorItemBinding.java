/*
 * Binds the pk_select_actor_item layout, a LinearLayout holding three required views, into a small
 * holder object. inflate creates the view tree, and bind looks up each child by id. bind returns
 * the binding only when all three are present and otherwise throws a NullPointerException that
 * names the first missing one.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class PkSelectActorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final ImageView remove;

  /**
   * Private, so the only route to an instance is bind, which has already confirmed that each view
   * exists.
   */
  private PkSelectActorItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nickname,
      @NonNull RoundImageView pic, @NonNull ImageView remove) {
    this.rootView = rootView;
    this.nickname = nickname;
    this.pic = pic;
    this.remove = remove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSelectActorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSelectActorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the result is the layout's own root, which bind
    // requires; parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.pk_select_actor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSelectActorItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when all
      // three children are present.
      return new PkSelectActorItemBinding((LinearLayout) rootView, nickname, pic, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
