/*
 * Binds the main bottom navigation: three tab containers, each with an icon image and a label,
 * plus an unread badge and a center spacer view. inflate places the layout's views into the given
 * parent and binds that parent as the root, so the parent must already exist and getRoot hands it
 * back. bind checks all eleven ids in order and builds the instance only when every one is found,
 * otherwise it throws for the first missing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

/**
 * The message tab container is a ConstraintLayout while the home and mine tabs are LinearLayouts,
 * so the field types differ even though the names follow one pattern.
 */
public final class LayoutMainNavBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final ConstraintLayout llMessage;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final ImageView lottieHome;

  @NonNull
  public final ImageView lottieMessage;

  @NonNull
  public final ImageView lottieMine;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textMine;

  @NonNull
  public final ShapeTextView textUnread;

  @NonNull
  public final View viewCenter;

  private LayoutMainNavBinding(@NonNull View rootView, @NonNull LinearLayout llHome,
      @NonNull ConstraintLayout llMessage, @NonNull LinearLayout llMine,
      @NonNull ImageView lottieHome, @NonNull ImageView lottieMessage,
      @NonNull ImageView lottieMine, @NonNull TextView textHome, @NonNull TextView textMessage,
      @NonNull TextView textMine, @NonNull ShapeTextView textUnread, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.llHome = llHome;
    this.llMessage = llMessage;
    this.llMine = llMine;
    this.lottieHome = lottieHome;
    this.lottieMessage = lottieMessage;
    this.lottieMine = lottieMine;
    this.textHome = textHome;
    this.textMessage = textMessage;
    this.textMine = textMine;
    this.textUnread = textUnread;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainNavBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the two-argument inflate attaches the views to it
    // and bind then searches it; without this check the failure would come later, inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached to parent, no separate root view is returned here; binding
    // parent is what links the fields to the new children.
    inflater.inflate(R.layout.layout_main_nav, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMainNavBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw, and id is reassigned
    // just before each lookup so the throw reports the right view.
    missingId: {
      id = R.id.llHome;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.llMessage;
      ConstraintLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llMine;
      LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.lottieHome;
      ImageView lottieHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieHome == null) {
        break missingId;
      }

      id = R.id.lottieMessage;
      ImageView lottieMessage = ViewBindings.findChildViewById(rootView, id);
      if (lottieMessage == null) {
        break missingId;
      }

      id = R.id.lottieMine;
      ImageView lottieMine = ViewBindings.findChildViewById(rootView, id);
      if (lottieMine == null) {
        break missingId;
      }

      id = R.id.textHome;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textMine;
      TextView textMine = ViewBindings.findChildViewById(rootView, id);
      if (textMine == null) {
        break missingId;
      }

      id = R.id.textUnread;
      ShapeTextView textUnread = ViewBindings.findChildViewById(rootView, id);
      if (textUnread == null) {
        break missingId;
      }

      id = R.id.viewCenter;
      // viewCenter is held as a plain View, so any widget class with this id satisfies the lookup.
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which makes the @NonNull fields
      // hold true for every instance.
      return new LayoutMainNavBinding(rootView, llHome, llMessage, llMine, lottieHome, lottieMessage,
          lottieMine, textHome, textMessage, textMine, textUnread, viewCenter);
    }
    // If, say, textUnread alone is absent, id still holds R.id.textUnread, and the
    // NullPointerException message ends with package:id/textUnread.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
