/*
 * Binds the online_actor_item layout: a LinearLayout root holding two text views, a RoundImageView
 * and a ShapeTextView. inflate creates the layout and passes its root to bind. bind finds the four
 * views by id and either returns a binding holding all of them or throws, naming the first id that
 * is missing.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class OnlineActorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This public field has the same name as its layout id and as the local int in bind, so inside
   * bind the view found for it is held in id_.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final ShapeTextView select;

  private OnlineActorItemBinding(@NonNull LinearLayout rootView, @NonNull TextView id,
      @NonNull TextView nickname, @NonNull RoundImageView pic, @NonNull ShapeTextView select) {
    this.rootView = rootView;
    this.id = id;
    this.nickname = nickname;
    this.pic = pic;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineActorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineActorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_actor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineActorItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.id;
      // id_ keeps the found TextView apart from the int id, which must keep holding the resource
      // id in case a later lookup fails.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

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

      id = R.id.select;
      ShapeTextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException, and only
      // after all four lookups have succeeded.
      return new OnlineActorItemBinding((LinearLayout) rootView, id_, nickname, pic, select);
    }
    // Example: if id, nickname and pic are found but select is not, the message ends with the full
    // resource name of R.id.select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
