/*
 * Binds the guard user enter pop layout by merging its children into a caller-supplied parent,
 * which then serves as the root. bind needs a Guideline with id line and a TextView with id nick
 * under that root, and throws on the first one that is absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LayoutGuardUserEnterPopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Guideline, an invisible positioning helper rather than visible content.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final TextView nick;

  private LayoutGuardUserEnterPopBinding(@NonNull View rootView, @NonNull Guideline line,
      @NonNull TextView nick) {
    this.rootView = rootView;
    this.line = line;
    this.nick = nick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuardUserEnterPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The null check comes before inflation because the layout's views can only be merged into an
    // existing parent, and that parent is what bind then searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.layout_guard_user_enter_pop, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGuardUserEnterPopBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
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

      // rootView is kept as a plain View, so no cast can fail at this step.
      return new LayoutGuardUserEnterPopBinding(rootView, line, nick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
