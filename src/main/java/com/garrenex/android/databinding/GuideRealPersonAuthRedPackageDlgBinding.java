/*
 * Binds R.layout.guide_real_person_auth_red_package_dlg: a RelativeLayout root with five required
 * children, looked up in the order closeLayout, getProfit, profitValue, timer, title. Callers get
 * an instance either through inflate, which creates the tree and then calls bind, or by calling
 * bind on a root they already have. Any missing child stops bind with a NullPointerException
 * naming that child. A returned binding therefore has every field set, and the references never
 * change.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.CountDownForNewerGuideTextView;

/**
 * Real person certification red envelope dialog box.
 */
public final class GuideRealPersonAuthRedPackageDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView getProfit;

  @NonNull
  public final TextView profitValue;

  @NonNull
  public final CountDownForNewerGuideTextView timer;

  @NonNull
  public final TextView title;

  /**
   * Private: only bind constructs instances, after all five lookups have returned non-null views.
   */
  private GuideRealPersonAuthRedPackageDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout closeLayout, @NonNull TextView getProfit,
      @NonNull TextView profitValue, @NonNull CountDownForNewerGuideTextView timer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.getProfit = getProfit;
    this.profitValue = profitValue;
    this.timer = timer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the result is unattached and carries no parent
   * layout params.
   */
  @NonNull
  public static GuideRealPersonAuthRedPackageDlgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideRealPersonAuthRedPackageDlgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root, not the parent; attaching
    // happens below.
    View root = inflater.inflate(R.layout.guide_real_person_auth_red_package_dlg, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRealPersonAuthRedPackageDlgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before searching, so the first null ends the block with id on that
    // view. Example: closeLayout and getProfit found, profitValue absent, so timer and title are
    // never searched and the error names profitValue.
    missingId: {
      id = R.id.closeLayout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.getProfit;
      TextView getProfit = ViewBindings.findChildViewById(rootView, id);
      if (getProfit == null) {
        break missingId;
      }

      id = R.id.profitValue;
      TextView profitValue = ViewBindings.findChildViewById(rootView, id);
      if (profitValue == null) {
        break missingId;
      }

      id = R.id.timer;
      CountDownForNewerGuideTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new GuideRealPersonAuthRedPackageDlgBinding((RelativeLayout) rootView, closeLayout,
          getProfit, profitValue, timer, title);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
