/*
 * Binds R.layout.guide_real_person_auth_dlg, a RelativeLayout root with three required TextViews:
 * cancelBtn, configureBtn and title. Both inflate overloads inflate the layout and pass the root
 * to bind. bind finds each child by id in that order and raises a NullPointerException naming the
 * first absent one, so a returned binding never has a null field.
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

public final class GuideRealPersonAuthDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView configureBtn;

  @NonNull
  public final TextView title;

  private GuideRealPersonAuthDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView configureBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.configureBtn = configureBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root is returned detached.
   */
  @NonNull
  public static GuideRealPersonAuthDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideRealPersonAuthDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so that the returned view is the layout root for bind; the parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.guide_real_person_auth_dlg, parent, false);
    // parent must be non-null on this path, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRealPersonAuthDlgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run cancelBtn, configureBtn, title; id is set before each search, so a break reports
    // exactly the first view not found. Example: if only title is missing, the first two succeed
    // and id ends as R.id.title.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.configureBtn;
      TextView configureBtn = ViewBindings.findChildViewById(rootView, id);
      if (configureBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GuideRealPersonAuthDlgBinding((RelativeLayout) rootView, cancelBtn, configureBtn,
          title);
    }
    // getResourceName maps the failing id to its resource name, which goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
