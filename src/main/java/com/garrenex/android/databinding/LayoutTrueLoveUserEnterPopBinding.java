/*
 * Binds the layout_true_love_user_enter_pop layout, whose views are inflated directly into a
 * caller's parent rather than under a root of their own. inflate therefore always needs a parent.
 * bind treats that parent as the root and searches it for nick and trueLoveMingPai.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutTrueLoveUserEnterPopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView trueLoveMingPai;

  private LayoutTrueLoveUserEnterPopBinding(@NonNull View rootView, @NonNull TextView nick,
      @NonNull TextView trueLoveMingPai) {
    this.rootView = rootView;
    this.nick = nick;
    this.trueLoveMingPai = trueLoveMingPai;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrueLoveUserEnterPopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent itself is passed
    // to bind and later returned by getRoot.
    inflater.inflate(R.layout.layout_true_love_user_enter_pop, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTrueLoveUserEnterPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups search everything already in the root, so views there with the same ids can be
    // matched. nick is checked before trueLoveMingPai, and the first one absent is named in the
    // exception.
    missingId: {
      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.trueLoveMingPai;
      TextView trueLoveMingPai = ViewBindings.findChildViewById(rootView, id);
      if (trueLoveMingPai == null) {
        break missingId;
      }

      return new LayoutTrueLoveUserEnterPopBinding(rootView, nick, trueLoveMingPai);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
