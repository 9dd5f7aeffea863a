/*
 * Holds typed references to an image, a Lottie animation view and a text view that the
 * layout_audio_home_player contents place directly into a caller's container. inflate adds the
 * layout to the given parent and then binds the parent itself, so the parent becomes the root that
 * getRoot returns. bind looks up the three ids in order and throws on the first one that is
 * absent, so an instance exists only when all three children were found.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrenex.android.R;

public final class LayoutAudioHomePlayerBinding implements ViewBinding {
  /**
   * This is the container passed to inflate or bind, and it holds the bound children; it is not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageAudioPlay;

  @NonNull
  public final LottieAnimationView lottieAudio;

  @NonNull
  public final TextView textAudioTime;

  private LayoutAudioHomePlayerBinding(@NonNull View rootView,
      @NonNull ImageView imageAudioPlay, @NonNull LottieAnimationView lottieAudio,
      @NonNull TextView textAudioTime) {
    this.rootView = rootView;
    this.imageAudioPlay = imageAudioPlay;
    this.lottieAudio = lottieAudio;
    this.textAudioTime = textAudioTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioHomePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, and the layout cannot be added
    // without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, so they are already in
    // place when bind searches it.
    inflater.inflate(R.layout.layout_audio_home_player, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAudioHomePlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code while id still
    // holds the id that failed.
    missingId: {
      id = R.id.image_audio_play;
      ImageView imageAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageAudioPlay == null) {
        break missingId;
      }

      id = R.id.lottie_audio;
      LottieAnimationView lottieAudio = ViewBindings.findChildViewById(rootView, id);
      if (lottieAudio == null) {
        break missingId;
      }

      id = R.id.text_audio_time;
      TextView textAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (textAudioTime == null) {
        break missingId;
      }

      return new LayoutAudioHomePlayerBinding(rootView, imageAudioPlay, lottieAudio, textAudioTime);
    }
    // For example, if lottie_audio is absent, id was last set to R.id.lottie_audio and that
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
