/*
 * Holds the views of the game_panel_dialog layout: a LinearLayout root and seven required
 * children, among them a RecyclerView and a ShapeTextView, exposed as final fields. The
 * one-argument inflate delegates to the three-argument form with no parent. That form inflates
 * unattached, optionally adds the root to the parent, then calls bind. bind checks the children
 * one by one and either returns a fully populated holder or throws, so no field is ever null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class GamePanelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView consumeDetail;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final ShapeTextView goGet;

  @NonNull
  public final TextView scallionsCoin;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView wenhao;

  private GamePanelDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView consumeDetail,
      @NonNull TextView footerView, @NonNull RecyclerView gameList, @NonNull ShapeTextView goGet,
      @NonNull TextView scallionsCoin, @NonNull TextView title, @NonNull ImageView wenhao) {
    this.rootView = rootView;
    this.consumeDetail = consumeDetail;
    this.footerView = footerView;
    this.gameList = gameList;
    this.goGet = goGet;
    this.scallionsCoin = scallionsCoin;
    this.title = title;
    this.wenhao = wenhao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePanelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePanelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attach false and added by hand afterwards, so the returned
    // holder's root is the inflated layout itself rather than the parent. With attachToParent
    // true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.game_panel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePanelDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.consumeDetail;
      TextView consumeDetail = ViewBindings.findChildViewById(rootView, id);
      if (consumeDetail == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.gameList;
      // Lookups run in the order written. If both gameList and title were absent, the error names
      // gameList, because the first break leaves id set to R.id.gameList.
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.go_get;
      ShapeTextView goGet = ViewBindings.findChildViewById(rootView, id);
      if (goGet == null) {
        break missingId;
      }

      id = R.id.scallionsCoin;
      TextView scallionsCoin = ViewBindings.findChildViewById(rootView, id);
      if (scallionsCoin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wenhao;
      ImageView wenhao = ViewBindings.findChildViewById(rootView, id);
      if (wenhao == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // LinearLayout fails with a ClassCastException rather than the missing-view message.
      return new GamePanelDialogBinding((LinearLayout) rootView, consumeDetail, footerView,
          gameList, goGet, scallionsCoin, title, wenhao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
