/*
 * Binds the dialog_pp_ban layout, whose FrameLayout root is exposed both through getRoot and as
 * the flRoot field, alongside two ShapeTextViews and four TextViews. Inflation through either
 * overload feeds bind, which takes flRoot from the root itself and looks up the other six views by
 * id in field order. When all are found it returns the binding. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class DialogPpBanBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, so getRoot and flRoot are interchangeable.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ShapeTextView tevConfirm;

  @NonNull
  public final ShapeTextView tevContactKefu;

  @NonNull
  public final TextView textBanContent;

  @NonNull
  public final TextView textBanRule;

  @NonNull
  public final TextView textBanTimeUntil;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; bind supplies the root twice, once as rootView and once as flRoot.
   */
  private DialogPpBanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ShapeTextView tevConfirm, @NonNull ShapeTextView tevContactKefu,
      @NonNull TextView textBanContent, @NonNull TextView textBanRule,
      @NonNull TextView textBanTimeUntil, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.tevConfirm = tevConfirm;
    this.tevContactKefu = tevContactKefu;
    this.textBanContent = textBanContent;
    this.textBanRule = textBanRule;
    this.textBanTimeUntil = textBanTimeUntil;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPpBanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPpBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the FrameLayout root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.dialog_pp_ban, parent, false);
    // parent has to be non-null when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPpBanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // flRoot is not searched for but cast from the root itself, so it can never be the missing
      // view. The cast still requires the root to be a FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      // From here each lookup sets id first, so a break reports the view that was absent. For
      // example, a missing text_ban_rule yields a message naming text_ban_rule after the three
      // earlier views were found.
      id = R.id.tev_confirm;
      ShapeTextView tevConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tevConfirm == null) {
        break missingId;
      }

      id = R.id.tev_contact_kefu;
      ShapeTextView tevContactKefu = ViewBindings.findChildViewById(rootView, id);
      if (tevContactKefu == null) {
        break missingId;
      }

      id = R.id.text_ban_content;
      TextView textBanContent = ViewBindings.findChildViewById(rootView, id);
      if (textBanContent == null) {
        break missingId;
      }

      id = R.id.text_ban_rule;
      TextView textBanRule = ViewBindings.findChildViewById(rootView, id);
      if (textBanRule == null) {
        break missingId;
      }

      id = R.id.text_ban_time_until;
      TextView textBanTimeUntil = ViewBindings.findChildViewById(rootView, id);
      if (textBanTimeUntil == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Passes the root again as rootView; both parameters refer to the same FrameLayout.
      return new DialogPpBanBinding((FrameLayout) rootView, flRoot, tevConfirm, tevContactKefu,
          textBanContent, textBanRule, textBanTimeUntil, textTitle);
    }
    // Produces the readable resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
