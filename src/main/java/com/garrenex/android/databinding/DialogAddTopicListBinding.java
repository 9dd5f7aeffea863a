/*
 * Wraps the dialog_add_topic_list layout so callers reach its RecyclerView and title TextView as
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. bind resolves both children once and stores them, with the root, in an instance
 * whose fields are all final.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class DialogAddTopicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRVContent;

  @NonNull
  public final TextView mTVTitle;

  private DialogAddTopicListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRVContent, @NonNull TextView mTVTitle) {
    this.rootView = rootView;
    this.mRVContent = mRVContent;
    this.mTVTitle = mTVTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. A true attachToParent therefore needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_add_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTopicListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID, which is then reported in the exception.
    int id;
    // Checks run in field order, so the first absent view is the one named. For example, with
    // mRVContent present but mTVTitle absent, id still holds R.id.mTVTitle when the break is
    // taken.
    missingId: {
      id = R.id.mRVContent;
      RecyclerView mRVContent = ViewBindings.findChildViewById(rootView, id);
      if (mRVContent == null) {
        break missingId;
      }

      id = R.id.mTVTitle;
      TextView mTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTVTitle == null) {
        break missingId;
      }

      return new DialogAddTopicListBinding((LinearLayout) rootView, mRVContent, mTVTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
