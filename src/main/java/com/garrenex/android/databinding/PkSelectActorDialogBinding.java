/*
 * Binds the pk_select_actor_dialog layout: a LinearLayout root with nine required children, among
 * them an EditText, two RecyclerViews, a SmartRefreshLayout and two ShapeTextViews. The inflate
 * overloads create the tree and delegate to bind, which resolves the children in a fixed order and
 * returns a binding only when none is missing. A missing child stops bind with a
 * NullPointerException naming its resource, before any field is set.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PkSelectActorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView doPk;

  @NonNull
  public final SmartRefreshLayout mSmartAnchor;

  /**
   * One of two RecyclerViews in this layout; the other is selectedActorList, which is looked up by
   * its own id.
   */
  @NonNull
  public final RecyclerView onlineActorList;

  @NonNull
  public final ShapeTextView pkTime;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView selectInfo;

  @NonNull
  public final RecyclerView selectedActorList;

  @NonNull
  public final TextView title;

  private PkSelectActorDialogBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView doPk,
      @NonNull SmartRefreshLayout mSmartAnchor, @NonNull RecyclerView onlineActorList,
      @NonNull ShapeTextView pkTime, @NonNull TextView searchBtn, @NonNull EditText searchEdit,
      @NonNull TextView selectInfo, @NonNull RecyclerView selectedActorList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.doPk = doPk;
    this.mSmartAnchor = mSmartAnchor;
    this.onlineActorList = onlineActorList;
    this.pkTime = pkTime;
    this.searchBtn = searchBtn;
    this.searchEdit = searchEdit;
    this.selectInfo = selectInfo;
    this.selectedActorList = selectedActorList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSelectActorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSelectActorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Attaching, if asked for, happens through addView, so
    // the returned object always wraps the layout root rather than parent.
    View root = inflater.inflate(R.layout.pk_select_actor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSelectActorDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run from doPk first to title last. Because each null check breaks out immediately, a
    // layout missing several children is reported by the earliest of them in this order.
    missingId: {
      id = R.id.doPk;
      ShapeTextView doPk = ViewBindings.findChildViewById(rootView, id);
      if (doPk == null) {
        break missingId;
      }

      id = R.id.mSmartAnchor;
      SmartRefreshLayout mSmartAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mSmartAnchor == null) {
        break missingId;
      }

      id = R.id.onlineActorList;
      RecyclerView onlineActorList = ViewBindings.findChildViewById(rootView, id);
      if (onlineActorList == null) {
        break missingId;
      }

      id = R.id.pkTime;
      ShapeTextView pkTime = ViewBindings.findChildViewById(rootView, id);
      if (pkTime == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      // Typed as EditText, so a view with this id of another type fails this generic assignment
      // with ClassCastException.
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.selectInfo;
      TextView selectInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectInfo == null) {
        break missingId;
      }

      id = R.id.selectedActorList;
      RecyclerView selectedActorList = ViewBindings.findChildViewById(rootView, id);
      if (selectedActorList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All nine children have been found, so only now is the binding built, with the root cast to
      // LinearLayout.
      return new PkSelectActorDialogBinding((LinearLayout) rootView, doPk, mSmartAnchor,
          onlineActorList, pkTime, searchBtn, searchEdit, selectInfo, selectedActorList, title);
    }
    // id holds the id of the child whose lookup returned null, for example R.id.searchEdit if only
    // that one was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
