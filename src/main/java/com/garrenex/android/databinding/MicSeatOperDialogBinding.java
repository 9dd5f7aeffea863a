/*
 * Wraps the mic_seat_oper_dialog layout: a LinearLayout root with a ViewPager2 and two TextViews.
 * inflate builds the tree and passes its root to bind. bind finds the three children once and
 * returns a binding only if all exist; otherwise it throws, naming the first id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.garrenex.android.R;

public final class MicSeatOperDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ViewPager2 and the two TextViews are exposed as separate fields; this class does not link
   * them, so any coupling between them lies with the code that uses the binding.
   */
  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final TextView textCommonLanguage;

  @NonNull
  public final TextView textHotTopics;

  private MicSeatOperDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 mViewPager2, @NonNull TextView textCommonLanguage,
      @NonNull TextView textHotTopics) {
    this.rootView = rootView;
    this.mViewPager2 = mViewPager2;
    this.textCommonLanguage = textCommonLanguage;
    this.textHotTopics = textHotTopics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicSeatOperDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicSeatOperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is this layout's own LinearLayout; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mic_seat_oper_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicSeatOperDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With mViewPager2 found but textCommonLanguage absent, the break leaves id at
    // R.id.textCommonLanguage, and textHotTopics is never searched.
    missingId: {
      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      id = R.id.textCommonLanguage;
      TextView textCommonLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textCommonLanguage == null) {
        break missingId;
      }

      id = R.id.textHotTopics;
      TextView textHotTopics = ViewBindings.findChildViewById(rootView, id);
      if (textHotTopics == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new MicSeatOperDialogBinding((LinearLayout) rootView, mViewPager2, textCommonLanguage,
          textHotTopics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
