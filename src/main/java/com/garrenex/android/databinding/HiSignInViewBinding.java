/*
 * Binds the hi_sign_in_view layout, rooted in a ShapeRelativeLayout, to seven nested
 * SignInItemBinding rows plus the signDays text and the signInRemind checked text. The inflate
 * overloads create the tree and delegate to bind. For each row, bind finds the container view by
 * id and passes it to SignInItemBinding.bind, so every row gets its own holder for its inner
 * views. The outer constructor runs only after all nine lookups succeed, so no field of a built
 * instance is null.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.garrenex.android.R;

public final class HiSignInViewBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final SignInItemBinding item1;

  @NonNull
  public final SignInItemBinding item2;

  @NonNull
  public final SignInItemBinding item3;

  @NonNull
  public final SignInItemBinding item4;

  @NonNull
  public final SignInItemBinding item5;

  @NonNull
  public final SignInItemBinding item6;

  @NonNull
  public final SignInItemBinding item7;

  @NonNull
  public final TextView signDays;

  @NonNull
  public final CheckedTextView signInRemind;

  private HiSignInViewBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull SignInItemBinding item1, @NonNull SignInItemBinding item2,
      @NonNull SignInItemBinding item3, @NonNull SignInItemBinding item4,
      @NonNull SignInItemBinding item5, @NonNull SignInItemBinding item6,
      @NonNull SignInItemBinding item7, @NonNull TextView signDays,
      @NonNull CheckedTextView signInRemind) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.signDays = signDays;
    this.signInRemind = signInRemind;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiSignInViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiSignInViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // Attachment follows only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.hi_sign_in_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiSignInViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, and the first null result breaks to the error path.
    // For example, if item1 through item4 are found but item5 is not, the exception names the
    // item5 id.
    missingId: {
      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, before the next lookup. A row
      // holder is therefore built even when a later view turns out to be missing; in that case it
      // is dropped along with the failed call. Any exception thrown by SignInItemBinding.bind
      // propagates out of this method unchanged.
      SignInItemBinding binding_item1 = SignInItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      SignInItemBinding binding_item2 = SignInItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      SignInItemBinding binding_item3 = SignInItemBinding.bind(item3);

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      SignInItemBinding binding_item4 = SignInItemBinding.bind(item4);

      id = R.id.item5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }
      SignInItemBinding binding_item5 = SignInItemBinding.bind(item5);

      id = R.id.item6;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }
      SignInItemBinding binding_item6 = SignInItemBinding.bind(item6);

      id = R.id.item7;
      View item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }
      SignInItemBinding binding_item7 = SignInItemBinding.bind(item7);

      // The two plain views are looked up only after all seven rows have been found and bound, so
      // a missing row is reported ahead of a missing signDays or signInRemind.
      id = R.id.signDays;
      TextView signDays = ViewBindings.findChildViewById(rootView, id);
      if (signDays == null) {
        break missingId;
      }

      id = R.id.signInRemind;
      CheckedTextView signInRemind = ViewBindings.findChildViewById(rootView, id);
      if (signInRemind == null) {
        break missingId;
      }

      // Rows are passed to the constructor in order item1 to item7, matching their ids. The cast
      // requires the tree's root to be a ShapeRelativeLayout.
      return new HiSignInViewBinding((ShapeRelativeLayout) rootView, binding_item1, binding_item2,
          binding_item3, binding_item4, binding_item5, binding_item6, binding_item7, signDays,
          signInRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
