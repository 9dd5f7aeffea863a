/*
 * Binds the dialog_pay_level_upgrade layout: a LinearLayout root holding four TextViews and one
 * ImageView (payUpgradeDiamond). Either inflate overload produces the view tree and forwards its
 * root to bind. bind looks the five children up by id in field order. It returns a binding whose
 * final fields callers fill with level text and the confirm action, or throws a
 * NullPointerException naming the first child not found.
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

public final class DialogPayLevelUpgradeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newPayLevel;

  @NonNull
  public final TextView oldPayLevel;

  @NonNull
  public final TextView payUpgradeConfirm;

  @NonNull
  public final TextView payUpgradeDescription;

  /**
   * The only ImageView in this binding; a view of another type under this id would fail the
   * assignment in bind.
   */
  @NonNull
  public final ImageView payUpgradeDiamond;

  /**
   * Private, so a binding cannot exist with any of its five child views null.
   */
  private DialogPayLevelUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newPayLevel, @NonNull TextView oldPayLevel,
      @NonNull TextView payUpgradeConfirm, @NonNull TextView payUpgradeDescription,
      @NonNull ImageView payUpgradeDiamond) {
    this.rootView = rootView;
    this.newPayLevel = newPayLevel;
    this.oldPayLevel = oldPayLevel;
    this.payUpgradeConfirm = payUpgradeConfirm;
    this.payUpgradeDescription = payUpgradeDescription;
    this.payUpgradeDiamond = payUpgradeDiamond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflater returns this layout's root. Attaching is done
    // separately below so bind still receives the root, not parent.
    View root = inflater.inflate(R.layout.dialog_pay_level_upgrade, parent, false);
    // parent must be non-null here; the single-argument overload always passes false and never
    // enters this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayLevelUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaks on the first absent view with id still holding its resource id. For example, if only
    // payUpgradeDiamond is missing, the four TextViews are found first and the error names
    // payUpgradeDiamond.
    missingId: {
      id = R.id.newPayLevel;
      TextView newPayLevel = ViewBindings.findChildViewById(rootView, id);
      if (newPayLevel == null) {
        break missingId;
      }

      id = R.id.oldPayLevel;
      TextView oldPayLevel = ViewBindings.findChildViewById(rootView, id);
      if (oldPayLevel == null) {
        break missingId;
      }

      id = R.id.payUpgradeConfirm;
      TextView payUpgradeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (payUpgradeConfirm == null) {
        break missingId;
      }

      id = R.id.payUpgradeDescription;
      TextView payUpgradeDescription = ViewBindings.findChildViewById(rootView, id);
      if (payUpgradeDescription == null) {
        break missingId;
      }

      id = R.id.payUpgradeDiamond;
      ImageView payUpgradeDiamond = ViewBindings.findChildViewById(rootView, id);
      if (payUpgradeDiamond == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast.
      return new DialogPayLevelUpgradeBinding((LinearLayout) rootView, newPayLevel, oldPayLevel,
          payUpgradeConfirm, payUpgradeDescription, payUpgradeDiamond);
    }
    // Translates the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
