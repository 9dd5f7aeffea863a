/*
 * Gives typed access to the views of the activity_price_setting layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout and passes it to bind. bind finds nine
 * required children by ID and builds the binding only when all of them are present. Each view is
 * looked up once and held in a final field, so callers reuse the same references instead of
 * searching again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class ActivityPriceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAudioOpenSwitch;

  @NonNull
  public final ImageView imageVideoOpenSwitch;

  @NonNull
  public final ShapeLinearLayout llAudioPrice;

  @NonNull
  public final ShapeLinearLayout llChatPrice;

  @NonNull
  public final ShapeLinearLayout llVideoPrice;

  @NonNull
  public final TextView textAudioPrice;

  @NonNull
  public final TextView textChatPrice;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final TextView textVideoPrice;

  /**
   * Private. bind is the only caller, so every argument has already been checked for null.
   */
  private ActivityPriceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAudioOpenSwitch, @NonNull ImageView imageVideoOpenSwitch,
      @NonNull ShapeLinearLayout llAudioPrice, @NonNull ShapeLinearLayout llChatPrice,
      @NonNull ShapeLinearLayout llVideoPrice, @NonNull TextView textAudioPrice,
      @NonNull TextView textChatPrice, @NonNull TextView textNotice,
      @NonNull TextView textVideoPrice) {
    this.rootView = rootView;
    this.imageAudioOpenSwitch = imageAudioOpenSwitch;
    this.imageVideoOpenSwitch = imageVideoOpenSwitch;
    this.llAudioPrice = llAudioPrice;
    this.llChatPrice = llChatPrice;
    this.llVideoPrice = llVideoPrice;
    this.textAudioPrice = textAudioPrice;
    this.textChatPrice = textChatPrice;
    this.textNotice = textNotice;
    this.textVideoPrice = textVideoPrice;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on: the inflater never attaches, and the parent only lends
    // layout params. If attachToParent is true, parent must not be null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_price_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure path can name it.
    int id;
    // Lookups run in field order, and the first null breaks out of the block. Example: if
    // llChatPrice is absent, the two switch images and llAudioPrice have already been found, id is
    // R.id.llChatPrice, and the rest are skipped.
    missingId: {
      id = R.id.imageAudioOpenSwitch;
      ImageView imageAudioOpenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageAudioOpenSwitch == null) {
        break missingId;
      }

      id = R.id.imageVideoOpenSwitch;
      ImageView imageVideoOpenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoOpenSwitch == null) {
        break missingId;
      }

      id = R.id.llAudioPrice;
      ShapeLinearLayout llAudioPrice = ViewBindings.findChildViewById(rootView, id);
      if (llAudioPrice == null) {
        break missingId;
      }

      id = R.id.llChatPrice;
      ShapeLinearLayout llChatPrice = ViewBindings.findChildViewById(rootView, id);
      if (llChatPrice == null) {
        break missingId;
      }

      id = R.id.llVideoPrice;
      ShapeLinearLayout llVideoPrice = ViewBindings.findChildViewById(rootView, id);
      if (llVideoPrice == null) {
        break missingId;
      }

      id = R.id.textAudioPrice;
      TextView textAudioPrice = ViewBindings.findChildViewById(rootView, id);
      if (textAudioPrice == null) {
        break missingId;
      }

      id = R.id.textChatPrice;
      TextView textChatPrice = ViewBindings.findChildViewById(rootView, id);
      if (textChatPrice == null) {
        break missingId;
      }

      id = R.id.textNotice;
      TextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      id = R.id.textVideoPrice;
      TextView textVideoPrice = ViewBindings.findChildViewById(rootView, id);
      if (textVideoPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityPriceSettingBinding((LinearLayout) rootView, imageAudioOpenSwitch,
          imageVideoOpenSwitch, llAudioPrice, llChatPrice, llVideoPrice, textAudioPrice,
          textChatPrice, textNotice, textVideoPrice);
    }
    // Runs only after a break, turning the failed ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
