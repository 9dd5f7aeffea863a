/*
 * Wraps the dialog_pp_credit_score_ban layout. inflate builds the view tree and passes it to bind,
 * which looks up four required TextViews and stores them, with the root, in final fields. The root
 * also fills flRoot, so two fields point at the same FrameLayout. A missing child stops
 * construction with an exception, whether the binding came from inflate or from an existing tree.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class DialogPpCreditScoreBanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind assigns both from the single root view.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView tevClose;

  @NonNull
  public final TextView tevConfigure;

  @NonNull
  public final TextView textBanContent;

  @NonNull
  public final TextView textTitle;

  private DialogPpCreditScoreBanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull TextView tevClose, @NonNull TextView tevConfigure, @NonNull TextView textBanContent,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tevClose = tevClose;
    this.tevConfigure = tevConfigure;
    this.textBanContent = textBanContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPpCreditScoreBanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPpCreditScoreBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params and the layout
    // root is returned. Attaching is done by hand below, so a true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_pp_credit_score_ban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPpCreditScoreBanBinding bind(@NonNull View rootView) {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view error.
      FrameLayout flRoot = (FrameLayout) rootView;

      // id keeps the last ID tried, so after a break it names the first missing view in check
      // order. For example, if tev_close exists but tev_configure does not, the message carries
      // tev_configure's resource name.
      int id;
      missingId: {
          id = R.id.tev_close;
          TextView tevClose = ViewBindings.findChildViewById(rootView, id);
          if (tevClose == null) {
              break missingId;
          }

          id = R.id.tev_configure;
          TextView tevConfigure = ViewBindings.findChildViewById(rootView, id);
          if (tevConfigure == null) {
              break missingId;
          }

          id = R.id.text_ban_content;
          TextView textBanContent = ViewBindings.findChildViewById(rootView, id);
          if (textBanContent == null) {
              break missingId;
          }

          id = R.id.textTitle;
          TextView textTitle = ViewBindings.findChildViewById(rootView, id);
          if (textTitle == null) {
              break missingId;
          }

          return new DialogPpCreditScoreBanBinding((FrameLayout) rootView, flRoot, tevClose,
                  tevConfigure, textBanContent, textTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
