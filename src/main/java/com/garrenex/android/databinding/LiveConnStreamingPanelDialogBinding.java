/*
 * Binds the live connection streaming panel dialog layout, a LinearLayout root with three text
 * views. inflate builds the tree and passes its root to bind. bind fetches liveConnStreaming, pk
 * and title by ID and returns them together with the root, or throws if one is absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class LiveConnStreamingPanelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveConnStreaming;

  @NonNull
  public final TextView pk;

  @NonNull
  public final TextView title;

  /**
   * All arguments come from bind after null checks, so each public field is non-null for the
   * binding's lifetime.
   */
  private LiveConnStreamingPanelDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveConnStreaming, @NonNull TextView pk, @NonNull TextView title) {
    this.rootView = rootView;
    this.liveConnStreaming = liveConnStreaming;
    this.pk = pk;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveConnStreamingPanelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveConnStreamingPanelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which is what bind
    // expects; with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.live_conn_streaming_panel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveConnStreamingPanelDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if the layout has liveConnStreaming and pk but no title, id holds R.id.title when
    // the block is left, so the exception names title.
    missingId: {
      id = R.id.liveConnStreaming;
      TextView liveConnStreaming = ViewBindings.findChildViewById(rootView, id);
      if (liveConnStreaming == null) {
        break missingId;
      }

      id = R.id.pk;
      TextView pk = ViewBindings.findChildViewById(rootView, id);
      if (pk == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LiveConnStreamingPanelDialogBinding((LinearLayout) rootView, liveConnStreaming, pk,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
