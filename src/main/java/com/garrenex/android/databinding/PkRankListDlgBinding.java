/*
 * Wraps the pk_rank_list_dlg layout in an object holding its LinearLayout root and seven required
 * child views, including a RecyclerView, a SmartRefreshLayout and a RoundImageView. Inflating
 * always goes through bind, which checks every child before anything is built. A caller therefore
 * gets either a fully populated binding or an exception.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PkRankListDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRVAnchor;

  @NonNull
  public final SmartRefreshLayout mSmartAnchor;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final TextView title;

  private PkRankListDlgBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRVAnchor,
      @NonNull SmartRefreshLayout mSmartAnchor, @NonNull TextView nickName,
      @NonNull RoundImageView pic, @NonNull TextView rank, @NonNull TextView scoreValue,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.mRVAnchor = mRVAnchor;
    this.mSmartAnchor = mSmartAnchor;
    this.nickName = nickName;
    this.pic = pic;
    this.rank = rank;
    this.scoreValue = scoreValue;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRankListDlgBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRankListDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pk_rank_list_dlg, parent, false);
    if (attachToParent) {
      // Callers passing true must also pass a parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRankListDlgBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the error path below. Control can't fall off the end of the block normally,
    // because the block ends in a return.
    missingId: {
      id = R.id.mRVAnchor;
      RecyclerView mRVAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mRVAnchor == null) {
        break missingId;
      }

      id = R.id.mSmartAnchor;
      SmartRefreshLayout mSmartAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mSmartAnchor == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.scoreValue;
      TextView scoreValue = ViewBindings.findChildViewById(rootView, id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind also requires a root of that type. Any other
      // root fails with ClassCastException even when every child is present.
      return new PkRankListDlgBinding((LinearLayout) rootView, mRVAnchor, mSmartAnchor, nickName,
          pic, rank, scoreValue, title);
    }
    // getResourceName turns the int id into a package:id/entry string, so a missing title, for
    // example, is reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
