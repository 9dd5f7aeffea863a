/*
 * Binds the sign_in_dialog layout to typed fields. inflate builds the view tree from
 * R.layout.sign_in_dialog and hands its root to bind, which looks up each required child by id.
 * Seven of those children are item layouts, so bind passes each to SignInItemV2Binding.bind and
 * keeps the nested bindings rather than raw views. All fields are final and set once in the
 * private constructor, and a missing view makes bind throw instead of returning a partial binding.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

public final class SignInDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeBtn;

  /**
   * Nested binding for the view with id item1; that item's inner views are reached through it, for
   * example item1.value. item2 to item7 follow the same pattern.
   */
  @NonNull
  public final SignInItemV2Binding item1;

  @NonNull
  public final SignInItemV2Binding item2;

  @NonNull
  public final SignInItemV2Binding item3;

  @NonNull
  public final SignInItemV2Binding item4;

  @NonNull
  public final SignInItemV2Binding item5;

  @NonNull
  public final SignInItemV2Binding item6;

  @NonNull
  public final SignInItemV2Binding item7;

  @NonNull
  public final LinearLayout openLayout;

  @NonNull
  public final TextView signAndGetCoin;

  @NonNull
  public final TextView signInfo;

  private SignInDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeBtn,
      @NonNull SignInItemV2Binding item1, @NonNull SignInItemV2Binding item2,
      @NonNull SignInItemV2Binding item3, @NonNull SignInItemV2Binding item4,
      @NonNull SignInItemV2Binding item5, @NonNull SignInItemV2Binding item6,
      @NonNull SignInItemV2Binding item7, @NonNull LinearLayout openLayout,
      @NonNull TextView signAndGetCoin, @NonNull TextView signInfo) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.openLayout = openLayout;
    this.signAndGetCoin = signAndGetCoin;
    this.signInfo = signInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root are not turned into
    // LayoutParams, so whoever adds the returned view later supplies its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply LayoutParams without
    // adding the view. Adding happens only below, so attachToParent set to true requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sign_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves the failing id behind. For
    // example, if openLayout is absent, the seven item bindings are already built and then
    // discarded, and the message ends with the openLayout resource name.
    missingId: {
      id = R.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.item1;
      // Looked up as a plain View because only its children matter here. SignInItemV2Binding.bind
      // casts it to ShapeRelativeLayout and searches it for coinImg, dayIndex, mask, tips and
      // value. If one of those is missing, that call throws with the inner child's id, so the
      // message names that id rather than item1.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      SignInItemV2Binding binding_item1 = SignInItemV2Binding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      SignInItemV2Binding binding_item2 = SignInItemV2Binding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      SignInItemV2Binding binding_item3 = SignInItemV2Binding.bind(item3);

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      SignInItemV2Binding binding_item4 = SignInItemV2Binding.bind(item4);

      id = R.id.item5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }
      SignInItemV2Binding binding_item5 = SignInItemV2Binding.bind(item5);

      id = R.id.item6;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }
      SignInItemV2Binding binding_item6 = SignInItemV2Binding.bind(item6);

      id = R.id.item7;
      View item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }
      SignInItemV2Binding binding_item7 = SignInItemV2Binding.bind(item7);

      id = R.id.openLayout;
      LinearLayout openLayout = ViewBindings.findChildViewById(rootView, id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.signAndGetCoin;
      TextView signAndGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (signAndGetCoin == null) {
        break missingId;
      }

      id = R.id.signInfo;
      TextView signInfo = ViewBindings.findChildViewById(rootView, id);
      if (signInfo == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong layout class fails with
      // ClassCastException only once every id has been found.
      return new SignInDialogBinding((RelativeLayout) rootView, closeBtn, binding_item1,
          binding_item2, binding_item3, binding_item4, binding_item5, binding_item6, binding_item7,
          openLayout, signAndGetCoin, signInfo);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
