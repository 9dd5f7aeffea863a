/*
 * Binds the layout_tips_popwin layout, whose root is itself a TextView, with no child lookups:
 * bind casts the root and stores it twice.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrenex.android.R;

public final class LayoutTipsPopwinBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tipsText;

  private LayoutTipsPopwinBinding(@NonNull TextView rootView, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipsPopwinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the TextView is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsPopwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tips_popwin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsPopwinBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tipsText and rootView end up as the same object. A root of any other type fails this cast
    // with ClassCastException.
    TextView textView = (TextView) rootView;

    return new LayoutTipsPopwinBinding((TextView) rootView, textView);
  }
}
