/*
 * Binds the social credit score-change dialog layout: a LinearLayout root with a title, a
 * RollingTextView, reason and tip texts, a check-score text and two background images. The inflate
 * methods build the tree and pass its root to bind. bind resolves each child by id in a fixed
 * order and returns a binding holding them. If a lookup returns null, bind throws a
 * NullPointerException naming that id.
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
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * A view binding for the layout file R.layout.layout_socialcredit_score_change_notify_dialog.
 */
public final class LayoutSocialcreditScoreChangeNotifyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addOrMinusReason;

  /**
   * Typed as the library's RollingTextView. The generic lookup in bind casts to this type on
   * assignment, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final RollingTextView alphaBetView;

  /**
   * This has no id of its own. bind sets it to the root view cast to LinearLayout, so it and
   * getRoot() are always the same object.
   */
  @NonNull
  public final LinearLayout bgRoot;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final TextView checkScore;

  @NonNull
  public final ImageView dlgBg;

  @NonNull
  public final ImageView socialCircleBg;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so a binding exists only after bind has found every view.
   */
  private LayoutSocialcreditScoreChangeNotifyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addOrMinusReason, @NonNull RollingTextView alphaBetView,
      @NonNull LinearLayout bgRoot, @NonNull TextView bottomTip, @NonNull TextView checkScore,
      @NonNull ImageView dlgBg, @NonNull ImageView socialCircleBg, @NonNull TextView title) {
    this.rootView = rootView;
    this.addOrMinusReason = addOrMinusReason;
    this.alphaBetView = alphaBetView;
    this.bgRoot = bgRoot;
    this.bottomTip = bottomTip;
    this.checkScore = checkScore;
    this.dlgBg = dlgBg;
    this.socialCircleBg = socialCircleBg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialcreditScoreChangeNotifyDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller places the returned root, for
    // example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialcreditScoreChangeNotifyDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. parent, if present, only supplies layout
    // params. addView below attaches only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_socialcredit_score_change_notify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialcreditScoreChangeNotifyDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing. For
    // example, if checkScore is absent, dlgBg, socialCircleBg and title are never searched.
    missingId: {
      id = R.id.addOrMinusReason;
      TextView addOrMinusReason = ViewBindings.findChildViewById(rootView, id);
      if (addOrMinusReason == null) {
        break missingId;
      }

      id = R.id.alphaBetView;
      RollingTextView alphaBetView = ViewBindings.findChildViewById(rootView, id);
      if (alphaBetView == null) {
        break missingId;
      }

      // Placed between lookups, and it does not change id. A root that is not a LinearLayout
      // throws ClassCastException here, after addOrMinusReason and alphaBetView are found but
      // before bottomTip is searched.
      LinearLayout bgRoot = (LinearLayout) rootView;

      id = R.id.bottomTip;
      TextView bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.checkScore;
      TextView checkScore = ViewBindings.findChildViewById(rootView, id);
      if (checkScore == null) {
        break missingId;
      }

      id = R.id.dlgBg;
      ImageView dlgBg = ViewBindings.findChildViewById(rootView, id);
      if (dlgBg == null) {
        break missingId;
      }

      id = R.id.socialCircleBg;
      ImageView socialCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (socialCircleBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root reference is passed twice, as rootView and as bgRoot.
      return new LayoutSocialcreditScoreChangeNotifyDialogBinding((LinearLayout) rootView,
          addOrMinusReason, alphaBetView, bgRoot, bottomTip, checkScore, dlgBg, socialCircleBg,
          title);
    }
    // Reached only by a break. getResourceName turns the failed id into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
