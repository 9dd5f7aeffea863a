/*
 * Binds the relation-level tip item, a RelativeLayout with two round avatars and a content block
 * holding the intimacy text. inflate inflates the layout unattached, optionally adds it to a
 * parent, and delegates to bind. bind resolves the four children by id in order. It either returns
 * the holder or throws a NullPointerException naming the first id not found.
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

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutRelationLevelTipImItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * imageMyAvatar and imageTargetAvatar share a type, so swapping their ids in the layout would
   * still compile and bind without error.
   */
  @NonNull
  public final RoundImageView imageMyAvatar;

  @NonNull
  public final RoundImageView imageTargetAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView textIntimacyText;

  private LayoutRelationLevelTipImItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imageMyAvatar, @NonNull RoundImageView imageTargetAvatar,
      @NonNull LinearLayout llContent, @NonNull TextView textIntimacyText) {
    this.rootView = rootView;
    this.imageMyAvatar = imageMyAvatar;
    this.imageTargetAvatar = imageTargetAvatar;
    this.llContent = llContent;
    this.textIntimacyText = textIntimacyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelationLevelTipImItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelationLevelTipImItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the RelativeLayout root that the cast in bind
    // requires.
    View root = inflater.inflate(R.layout.layout_relation_level_tip_im_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelationLevelTipImItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.imageMyAvatar;
      RoundImageView imageMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageMyAvatar == null) {
        break missingId;
      }

      id = R.id.imageTargetAvatar;
      RoundImageView imageTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageTargetAvatar == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The layout id is text_intimacy_text while the field is textIntimacyText.
      id = R.id.text_intimacy_text;
      TextView textIntimacyText = ViewBindings.findChildViewById(rootView, id);
      if (textIntimacyText == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a RelativeLayout.
      return new LayoutRelationLevelTipImItemBinding((RelativeLayout) rootView, imageMyAvatar,
          imageTargetAvatar, llContent, textIntimacyText);
    }
    // For example, if llContent is missing, id is R.id.llContent and text_intimacy_text is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
