/*
 * Binds the views of the layout_audio_calling_float layout: an avatar, two labels and a background
 * shape. These are inflated straight into a caller-supplied container instead of under their own
 * root. inflate adds them to the parent and hands the parent to bind. bind resolves the four
 * children in order and builds the binding only if all exist, so the container becomes the
 * binding's root.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutAudioCallingFloatBinding implements ViewBinding {
  /**
   * Under inflate this is the parent container, which is why it is typed as a plain View with no
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundImageView imageAvatar;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textName;

  @NonNull
  public final ShapeView viewBg;

  private LayoutAudioCallingFloatBinding(@NonNull View rootView,
      @NonNull RoundImageView imageAvatar, @NonNull TextView textDesc, @NonNull TextView textName,
      @NonNull ShapeView viewBg) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textDesc = textDesc;
    this.textName = textName;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioCallingFloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull annotations are not checked at runtime, so a null parent is rejected here before
    // any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the layout's views to parent and
    // returns parent, so repeated calls on one parent add repeated copies.
    inflater.inflate(R.layout.layout_audio_calling_float, parent);
    // The lookups that follow search all of parent's children, including views that were already
    // in it.
    return bind(parent);
  }

  @NonNull
  public static LayoutAudioCallingFloatBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.imageAvatar;
      // The assignment casts the found view, so a view with this id that is not a RoundImageView
      // throws ClassCastException rather than counting as missing.
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.viewBg;
      ShapeView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field of the binding is non-null.
      return new LayoutAudioCallingFloatBinding(rootView, imageAvatar, textDesc, textName, viewBg);
    }
    // For example, if imageAvatar, textDesc and textName are found but viewBg is not, id holds
    // R.id.viewBg and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
