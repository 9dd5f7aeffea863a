/*
 * Binds the fate_match_float layout: a ConstraintLayout root holding a cancel ImageView, a
 * LinearLayout, an SVGA animation view and a TextView. Both inflate paths end in bind, which
 * resolves the four children in a fixed order and returns them together as final fields. A single
 * missing id aborts the whole binding with a NullPointerException, so a partly filled binding is
 * never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class FateMatchFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final LinearLayout prettyMatchFloat;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final TextView tvFateMatch;

  private FateMatchFloatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCancel,
      @NonNull LinearLayout prettyMatchFloat, @NonNull SVGAImageView svgaImage,
      @NonNull TextView tvFateMatch) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.prettyMatchFloat = prettyMatchFloat;
    this.svgaImage = svgaImage;
    this.tvFateMatch = tvFateMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FateMatchFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FateMatchFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fate_match_float, parent, false);
    // Attaching happens after inflating with attach false, so the root handed to bind is always
    // the inflated layout and never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateMatchFloatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in declaration order. For example, if both btn_cancel and svgaImage are
      // absent, the reported id is btn_cancel, because the first failure breaks out of the block.
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.prettyMatchFloat;
      LinearLayout prettyMatchFloat = ViewBindings.findChildViewById(rootView, id);
      if (prettyMatchFloat == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      // The generic lookup casts to SVGAImageView at this assignment, so a view with this id but
      // of another class throws ClassCastException instead of breaking out.
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = R.id.tv_fate_match;
      TextView tvFateMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvFateMatch == null) {
        break missingId;
      }

      return new FateMatchFloatBinding((ConstraintLayout) rootView, btnCancel, prettyMatchFloat,
          svgaImage, tvFateMatch);
    }
    // Converts the numeric id into its package:type/entry name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
