/*
 * Wraps the custom_say_hello_setting layout, a NestedScrollView root with fourteen required
 * children, in final typed fields. The children fall into three parallel sets, audio, img and
 * text, each with Del, Edit and Setting text views. The rest are audioInfo, the two HelloState
 * texts, the imgHello avatar and the mLLVoice view. inflate only creates the tree and forwards its
 * root to bind, which resolves all fourteen ids in declaration order. The first missing one ends
 * the lookup and is named in a NullPointerException, so callers get either every reference or
 * none.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.AudioHomeListUserView;
import com.garrenex.android.view.widget.RoundImageView;

public final class CustomSayHelloSettingBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot hands it back without a cast at the call site.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView audioInfo;

  /**
   * The audio, img and text sets each contribute Del, Edit and Setting views, and all of them are
   * required, so dropping any one from the layout makes bind fail for the whole screen.
   */
  @NonNull
  public final TextView audioSayHelloDel;

  @NonNull
  public final TextView audioSayHelloEdit;

  @NonNull
  public final TextView audioSayHelloSetting;

  @NonNull
  public final RoundImageView imgHello;

  @NonNull
  public final TextView imgHelloState;

  @NonNull
  public final TextView imgSayHelloDel;

  @NonNull
  public final TextView imgSayHelloEdit;

  @NonNull
  public final TextView imgSayHelloSetting;

  /**
   * An AudioHomeListUserView, a project view class; the layout must declare mLLVoice with this
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AudioHomeListUserView mLLVoice;

  @NonNull
  public final TextView textHelloState;

  @NonNull
  public final TextView textSayHelloDel;

  @NonNull
  public final TextView textSayHelloEdit;

  @NonNull
  public final TextView textSayHelloSetting;

  private CustomSayHelloSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView audioInfo, @NonNull TextView audioSayHelloDel,
      @NonNull TextView audioSayHelloEdit, @NonNull TextView audioSayHelloSetting,
      @NonNull RoundImageView imgHello, @NonNull TextView imgHelloState,
      @NonNull TextView imgSayHelloDel, @NonNull TextView imgSayHelloEdit,
      @NonNull TextView imgSayHelloSetting, @NonNull AudioHomeListUserView mLLVoice,
      @NonNull TextView textHelloState, @NonNull TextView textSayHelloDel,
      @NonNull TextView textSayHelloEdit, @NonNull TextView textSayHelloSetting) {
    this.rootView = rootView;
    this.audioInfo = audioInfo;
    this.audioSayHelloDel = audioSayHelloDel;
    this.audioSayHelloEdit = audioSayHelloEdit;
    this.audioSayHelloSetting = audioSayHelloSetting;
    this.imgHello = imgHello;
    this.imgHelloState = imgHelloState;
    this.imgSayHelloDel = imgSayHelloDel;
    this.imgSayHelloEdit = imgSayHelloEdit;
    this.imgSayHelloSetting = imgSayHelloSetting;
    this.mLLVoice = mLLVoice;
    this.textHelloState = textHelloState;
    this.textSayHelloDel = textSayHelloDel;
    this.textSayHelloEdit = textSayHelloEdit;
    this.textSayHelloSetting = textSayHelloSetting;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSayHelloSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSayHelloSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards only on request, so the returned root
    // is the inflated NestedScrollView itself, not parent.
    View root = inflater.inflate(R.layout.custom_say_hello_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSayHelloSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Fourteen sequential lookups; each assigns id before searching so the code after the block
      // can report whichever one failed.
      id = R.id.audioInfo;
      TextView audioInfo = ViewBindings.findChildViewById(rootView, id);
      if (audioInfo == null) {
        break missingId;
      }

      id = R.id.audioSayHelloDel;
      TextView audioSayHelloDel = ViewBindings.findChildViewById(rootView, id);
      if (audioSayHelloDel == null) {
        break missingId;
      }

      id = R.id.audioSayHelloEdit;
      TextView audioSayHelloEdit = ViewBindings.findChildViewById(rootView, id);
      if (audioSayHelloEdit == null) {
        break missingId;
      }

      id = R.id.audioSayHelloSetting;
      TextView audioSayHelloSetting = ViewBindings.findChildViewById(rootView, id);
      if (audioSayHelloSetting == null) {
        break missingId;
      }

      id = R.id.imgHello;
      // RoundImageView here, while every other child except mLLVoice is a TextView; a class
      // mismatch in the layout shows up as ClassCastException rather than as the missing-view
      // message.
      RoundImageView imgHello = ViewBindings.findChildViewById(rootView, id);
      if (imgHello == null) {
        break missingId;
      }

      id = R.id.imgHelloState;
      TextView imgHelloState = ViewBindings.findChildViewById(rootView, id);
      if (imgHelloState == null) {
        break missingId;
      }

      id = R.id.imgSayHelloDel;
      TextView imgSayHelloDel = ViewBindings.findChildViewById(rootView, id);
      if (imgSayHelloDel == null) {
        break missingId;
      }

      id = R.id.imgSayHelloEdit;
      TextView imgSayHelloEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgSayHelloEdit == null) {
        break missingId;
      }

      id = R.id.imgSayHelloSetting;
      TextView imgSayHelloSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSayHelloSetting == null) {
        break missingId;
      }

      id = R.id.mLLVoice;
      AudioHomeListUserView mLLVoice = ViewBindings.findChildViewById(rootView, id);
      if (mLLVoice == null) {
        break missingId;
      }

      id = R.id.textHelloState;
      TextView textHelloState = ViewBindings.findChildViewById(rootView, id);
      if (textHelloState == null) {
        break missingId;
      }

      id = R.id.textSayHelloDel;
      TextView textSayHelloDel = ViewBindings.findChildViewById(rootView, id);
      if (textSayHelloDel == null) {
        break missingId;
      }

      id = R.id.textSayHelloEdit;
      TextView textSayHelloEdit = ViewBindings.findChildViewById(rootView, id);
      if (textSayHelloEdit == null) {
        break missingId;
      }

      id = R.id.textSayHelloSetting;
      TextView textSayHelloSetting = ViewBindings.findChildViewById(rootView, id);
      if (textSayHelloSetting == null) {
        break missingId;
      }

      // All fourteen references are non-null at this point; the root cast requires the layout's
      // root to remain a NestedScrollView.
      return new CustomSayHelloSettingBinding((NestedScrollView) rootView, audioInfo,
          audioSayHelloDel, audioSayHelloEdit, audioSayHelloSetting, imgHello, imgHelloState,
          imgSayHelloDel, imgSayHelloEdit, imgSayHelloSetting, mLLVoice, textHelloState,
          textSayHelloDel, textSayHelloEdit, textSayHelloSetting);
    }
    // Example: if imgSayHelloEdit is missing, the lookups stop after imgSayHelloDel, id holds
    // R.id.imgSayHelloEdit and its name ends the message; the text set is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
