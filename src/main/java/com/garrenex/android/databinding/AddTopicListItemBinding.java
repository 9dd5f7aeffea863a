/*
 * Binds the add_topic_list_item layout: a LinearLayout root with a selection image and a title
 * text. inflate builds the layout and passes its root to bind, which finds mIVSelect and then
 * mTVTitle by id and throws naming the first one that is absent. Both found views go to the
 * private constructor.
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

public final class AddTopicListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mIVSelect;

  @NonNull
  public final TextView mTVTitle;

  private AddTopicListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mIVSelect,
      @NonNull TextView mTVTitle) {
    this.rootView = rootView;
    this.mIVSelect = mIVSelect;
    this.mTVTitle = mTVTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, only supplies layout params during inflation, and attachment is done by
   * addView afterwards. For that reason parent must not be null when attachToParent is true.
   */
  @NonNull
  public static AddTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTopicListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mIVSelect;
      ImageView mIVSelect = ViewBindings.findChildViewById(rootView, id);
      if (mIVSelect == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // pass.
      return new AddTopicListItemBinding((LinearLayout) rootView, mIVSelect, mTVTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
