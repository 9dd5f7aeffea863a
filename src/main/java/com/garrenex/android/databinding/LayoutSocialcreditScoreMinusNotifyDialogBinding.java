/*
 * Gives typed access to the views of the layout_socialcredit_score_minus_notify_dialog layout,
 * which has the same views as the score dialog binding except creditInfo. inflate builds the tree
 * and hands it to bind. bind resolves QQ, checkScore and socialCircleBg in that order and throws
 * on the first one absent, so a returned instance holds only non-null views.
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
import com.garrenex.android.view.widget.QQView;

public final class LayoutSocialcreditScoreMinusNotifyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QQView QQ;

  @NonNull
  public final LinearLayout bgRoot;

  @NonNull
  public final TextView checkScore;

  @NonNull
  public final ImageView socialCircleBg;

  private LayoutSocialcreditScoreMinusNotifyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull QQView QQ, @NonNull LinearLayout bgRoot, @NonNull TextView checkScore,
      @NonNull ImageView socialCircleBg) {
    this.rootView = rootView;
    this.QQ = QQ;
    this.bgRoot = bgRoot;
    this.checkScore = checkScore;
    this.socialCircleBg = socialCircleBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialcreditScoreMinusNotifyDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialcreditScoreMinusNotifyDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only borrows parent's layout params. The manual
    // addView runs when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_socialcredit_score_minus_notify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialcreditScoreMinusNotifyDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block exits early with id still set to the failed lookup. Falling out of it turns that
    // id into its resource name and throws NullPointerException.
    missingId: {
      id = R.id.QQ;
      QQView QQ = ViewBindings.findChildViewById(rootView, id);
      if (QQ == null) {
        break missingId;
      }

      // The root doubles as bgRoot. A root that is not a LinearLayout fails here with
      // ClassCastException, but only after QQ was found.
      LinearLayout bgRoot = (LinearLayout) rootView;

      id = R.id.checkScore;
      TextView checkScore = ViewBindings.findChildViewById(rootView, id);
      if (checkScore == null) {
        break missingId;
      }

      id = R.id.socialCircleBg;
      ImageView socialCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (socialCircleBg == null) {
        break missingId;
      }

      return new LayoutSocialcreditScoreMinusNotifyDialogBinding((LinearLayout) rootView, QQ,
          bgRoot, checkScore, socialCircleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
