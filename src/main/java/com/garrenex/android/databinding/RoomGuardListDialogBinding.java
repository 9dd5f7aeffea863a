/*
 * Wraps an inflated room_guard_list_dialog layout and gives typed access to its fourteen required
 * child views through public final fields, so callers never look them up by id. The constructor is
 * private, so every instance comes from bind, either directly or through the inflate overloads.
 * bind looks up each child by id in a fixed order. It either returns a binding with every field
 * set or throws, naming the first id it could not find, so a binding that exists never holds a
 * null view.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Nothing in an instance changes after construction; every field is final and set once.
 */
public final class RoomGuardListDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView goJoin;

  @NonNull
  public final TextView guardCount;

  @NonNull
  public final TextView guardDetail;

  @NonNull
  public final TextView guardExpireTime;

  @NonNull
  public final RecyclerView mRVAnchor;

  @NonNull
  public final SmartRefreshLayout mSmartAnchor;

  @NonNull
  public final LinearLayout nickLayout;

  @NonNull
  public final ShapeTextView payGuard;

  @NonNull
  public final ShapeRelativeLayout payLayout;

  @NonNull
  public final TextView payLevel;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final TextView scoreValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trueLovelevel;

  /**
   * Checks nothing itself; the guarantee that no argument is null comes entirely from the lookups
   * in bind.
   */
  private RoomGuardListDialogBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView goJoin,
      @NonNull TextView guardCount, @NonNull TextView guardDetail, @NonNull TextView guardExpireTime,
      @NonNull RecyclerView mRVAnchor, @NonNull SmartRefreshLayout mSmartAnchor,
      @NonNull LinearLayout nickLayout, @NonNull ShapeTextView payGuard,
      @NonNull ShapeRelativeLayout payLayout, @NonNull TextView payLevel,
      @NonNull RoundImageView pic, @NonNull TextView scoreValue, @NonNull TextView title,
      @NonNull TextView trueLovelevel) {
    this.rootView = rootView;
    this.goJoin = goJoin;
    this.guardCount = guardCount;
    this.guardDetail = guardDetail;
    this.guardExpireTime = guardExpireTime;
    this.mRVAnchor = mRVAnchor;
    this.mSmartAnchor = mSmartAnchor;
    this.nickLayout = nickLayout;
    this.payGuard = payGuard;
    this.payLayout = payLayout;
    this.payLevel = payLevel;
    this.pic = pic;
    this.scoreValue = scoreValue;
    this.title = title;
    this.trueLovelevel = trueLovelevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root gets no
   * layout params from any parent.
   */
  @NonNull
  public static RoomGuardListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGuardListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so inflate returns the root view itself rather than the parent; a
    // given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.room_guard_list_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; binding then happens after the view is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all fourteen children. A root of another type that has
   * them all fails with ClassCastException at the cast, not with the missing-view exception.
   */
  @NonNull
  public static RoomGuardListDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed;
    // for example, if guardCount is absent, id holds R.id.guardCount and none of the later twelve
    // lookups run.
    missingId: {
      id = R.id.goJoin;
      ShapeTextView goJoin = ViewBindings.findChildViewById(rootView, id);
      if (goJoin == null) {
        break missingId;
      }

      id = R.id.guardCount;
      TextView guardCount = ViewBindings.findChildViewById(rootView, id);
      if (guardCount == null) {
        break missingId;
      }

      id = R.id.guardDetail;
      TextView guardDetail = ViewBindings.findChildViewById(rootView, id);
      if (guardDetail == null) {
        break missingId;
      }

      id = R.id.guardExpireTime;
      TextView guardExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (guardExpireTime == null) {
        break missingId;
      }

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

      id = R.id.nickLayout;
      LinearLayout nickLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.payGuard;
      ShapeTextView payGuard = ViewBindings.findChildViewById(rootView, id);
      if (payGuard == null) {
        break missingId;
      }

      id = R.id.payLayout;
      ShapeRelativeLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.payLevel;
      TextView payLevel = ViewBindings.findChildViewById(rootView, id);
      if (payLevel == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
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

      id = R.id.trueLovelevel;
      TextView trueLovelevel = ViewBindings.findChildViewById(rootView, id);
      if (trueLovelevel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the arguments follow the order in
      // which the fields are declared.
      return new RoomGuardListDialogBinding((LinearLayout) rootView, goJoin, guardCount,
          guardDetail, guardExpireTime, mRVAnchor, mSmartAnchor, nickLayout, payGuard, payLayout,
          payLevel, pic, scoreValue, title, trueLovelevel);
    }
    // Converts the numeric id into its full resource name, so the message shows package:id/name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code catching a missing-view failure must catch that
    // type; bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
