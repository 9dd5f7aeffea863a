/*
 * Holds the state text, time text and RecordingAnimView of the rc_my_vo_popup layout, whose root
 * is a FrameLayout. Both inflate overloads hand the root to bind. bind checks textState, textTime
 * and viewAnim in that order and throws at the first one that is absent, naming it by resource
 * name.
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
import com.garrenex.android.view.widget.RecordingAnimView;

public final class RcMyVoPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textState;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final RecordingAnimView viewAnim;

  private RcMyVoPopupBinding(@NonNull FrameLayout rootView, @NonNull TextView textState,
      @NonNull TextView textTime, @NonNull RecordingAnimView viewAnim) {
    this.rootView = rootView;
    this.textState = textState;
    this.textTime = textTime;
    this.viewAnim = viewAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static RcMyVoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcMyVoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rc_my_vo_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcMyVoPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textState;
      TextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.viewAnim;
      RecordingAnimView viewAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewAnim == null) {
        break missingId;
      }

      // All three lookups have succeeded here; the cast requires the root to be a FrameLayout and
      // throws ClassCastException otherwise.
      return new RcMyVoPopupBinding((FrameLayout) rootView, textState, textTime, viewAnim);
    }
    // If textState exists but textTime does not, id still holds R.id.textTime, so the message
    // names textTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
