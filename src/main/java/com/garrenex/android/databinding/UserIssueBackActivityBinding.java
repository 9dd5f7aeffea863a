/*
 * Binds the issue-feedback screen layout: four radio buttons, an edit box, two text views and a
 * submit view under a scrolling root. Callers either inflate the layout through one of the inflate
 * overloads or hand an existing root to bind, and both paths end in bind. bind looks up every
 * child by id and fails fast if any of them is absent. The resulting object holds only final
 * references, so it stays tied to the one view tree it was built from.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class UserIssueBackActivityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RadioButton adviceReback;

  @NonNull
  public final RadioButton bugReback;

  @NonNull
  public final TextView count;

  @NonNull
  public final EditText editView;

  @NonNull
  public final RadioButton forbidReback;

  @NonNull
  public final RadioButton otherIssue;

  @NonNull
  public final TextView reback;

  @NonNull
  public final ShapeTextView submit;

  private UserIssueBackActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton adviceReback, @NonNull RadioButton bugReback, @NonNull TextView count,
      @NonNull EditText editView, @NonNull RadioButton forbidReback,
      @NonNull RadioButton otherIssue, @NonNull TextView reback, @NonNull ShapeTextView submit) {
    this.rootView = rootView;
    this.adviceReback = adviceReback;
    this.bugReback = bugReback;
    this.count = count;
    this.editView = editView;
    this.forbidReback = forbidReback;
    this.otherIssue = otherIssue;
    this.reback = reback;
    this.submit = submit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIssueBackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserIssueBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so parent only supplies layout params;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.user_issue_back_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIssueBackActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view. For example, if
    // editView is absent, the first four lookups pass, id equals R.id.editView, and the message
    // names it.
    missingId: {
      id = R.id.adviceReback;
      RadioButton adviceReback = ViewBindings.findChildViewById(rootView, id);
      if (adviceReback == null) {
        break missingId;
      }

      id = R.id.bugReback;
      RadioButton bugReback = ViewBindings.findChildViewById(rootView, id);
      if (bugReback == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.editView;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.forbidReback;
      RadioButton forbidReback = ViewBindings.findChildViewById(rootView, id);
      if (forbidReback == null) {
        break missingId;
      }

      id = R.id.otherIssue;
      RadioButton otherIssue = ViewBindings.findChildViewById(rootView, id);
      if (otherIssue == null) {
        break missingId;
      }

      id = R.id.reback;
      TextView reback = ViewBindings.findChildViewById(rootView, id);
      if (reback == null) {
        break missingId;
      }

      id = R.id.submit;
      ShapeTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a NestedScrollView fails here with
      // ClassCastException after all lookups have passed.
      return new UserIssueBackActivityBinding((NestedScrollView) rootView, adviceReback, bugReback,
          count, editView, forbidReback, otherIssue, reback, submit);
    }
    // Converts the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
