/*
 * Binds the user data update item, a LinearLayout root holding the ImageView mIVSelect and the
 * TextView mTVTitle; inflate creates the views, and bind looks both up, throwing with the missing
 * id's name if either is absent.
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

public final class PpItemUserDataUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mIVSelect;

  @NonNull
  public final TextView mTVTitle;

  /**
   * Both children are known non-null here because bind calls this only after checking them.
   */
  private PpItemUserDataUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView mIVSelect,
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
  public static PpItemUserDataUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpItemUserDataUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root, never the parent, because attachToRoot is false; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.pp_item_user_data_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpItemUserDataUpdateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // mIVSelect is checked before mTVTitle, so when both are missing the exception names
    // mIVSelect.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new PpItemUserDataUpdateBinding((LinearLayout) rootView, mIVSelect, mTVTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
