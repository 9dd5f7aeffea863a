/*
 * Gives typed access to the views of the layout_socialcredit_score_dialog layout. Both inflate
 * overloads build the tree and pass it to bind. bind finds each required child by id before
 * calling the private constructor, so a returned instance never holds a null view. The
 * LinearLayout root is returned by getRoot and is also stored as bgRoot.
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

public final class LayoutSocialcreditScoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QQView QQ;

  @NonNull
  public final LinearLayout bgRoot;

  @NonNull
  public final TextView checkScore;

  @NonNull
  public final TextView creditInfo;

  @NonNull
  public final ImageView socialCircleBg;

  private LayoutSocialcreditScoreDialogBinding(@NonNull LinearLayout rootView,
      @NonNull QQView QQ, @NonNull LinearLayout bgRoot, @NonNull TextView checkScore,
      @NonNull TextView creditInfo, @NonNull ImageView socialCircleBg) {
    this.rootView = rootView;
    this.QQ = QQ;
    this.bgRoot = bgRoot;
    this.checkScore = checkScore;
    this.creditInfo = creditInfo;
    this.socialCircleBg = socialCircleBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialcreditScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no container to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialcreditScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the layout params. The view is
    // added below only when asked, and then parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.layout_socialcredit_score_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialcreditScoreDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, if checkScore is absent, getResourceName yields a name of the form
    // package:id/checkScore for the message.
    missingId: {
      id = R.id.QQ;
      QQView QQ = ViewBindings.findChildViewById(rootView, id);
      if (QQ == null) {
        break missingId;
      }

      // bgRoot is the root itself, not a looked-up child. The cast throws ClassCastException when
      // the root is not a LinearLayout, and it runs only after QQ was found.
      LinearLayout bgRoot = (LinearLayout) rootView;

      id = R.id.checkScore;
      TextView checkScore = ViewBindings.findChildViewById(rootView, id);
      if (checkScore == null) {
        break missingId;
      }

      id = R.id.creditInfo;
      TextView creditInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditInfo == null) {
        break missingId;
      }

      id = R.id.socialCircleBg;
      ImageView socialCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (socialCircleBg == null) {
        break missingId;
      }

      return new LayoutSocialcreditScoreDialogBinding((LinearLayout) rootView, QQ, bgRoot,
          checkScore, creditInfo, socialCircleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
