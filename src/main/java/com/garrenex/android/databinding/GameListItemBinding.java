/*
 * Wraps an inflated game_list_item layout and exposes its RelativeLayout root and three required
 * child views as final fields, so callers can reach them without repeated lookups. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and builds the holder
 * only when every one is found. A missing view aborts with a NullPointerException naming the first
 * absent id, and instances hold no other state.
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
import com.garrenex.android.view.widget.RoundImageView;

public final class GameListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final RoundImageView gamePic;

  @NonNull
  public final TextView timeInfo;

  private GameListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView gameName,
      @NonNull RoundImageView gamePic, @NonNull TextView timeInfo) {
    this.rootView = rootView;
    this.gameName = gameName;
    this.gamePic = gamePic;
    this.timeInfo = timeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater use the parent to build the root's
    // layout params, leaving the attach decision to the next step. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.gamePic;
      RoundImageView gamePic = ViewBindings.findChildViewById(rootView, id);
      if (gamePic == null) {
        break missingId;
      }

      id = R.id.timeInfo;
      TextView timeInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeInfo == null) {
        break missingId;
      }

      return new GameListItemBinding((RelativeLayout) rootView, gameName, gamePic, timeInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
