/*
 * Holds typed references to the views of the multi_video_view layout, which is inflated straight
 * into a parent the caller supplies. inflate adds the layout's views to that parent and then hands
 * the parent itself to bind, so the parent becomes the binding's root rather than a newly created
 * view. bind looks up ten views by id below the root and builds the binding only when every one of
 * them exists. Otherwise it throws a NullPointerException that names the first id it could not
 * find. The fields are final and set once in the private constructor, so a binding never changes
 * which views it points to.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.ui.liveroom.views.VideoItemView;

public final class MultiVideoViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any root; when the binding comes from inflate, this
   * is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final LinearLayout group2;

  @NonNull
  public final TextView minePkValue;

  @NonNull
  public final ShapeTextView pkDownTimer;

  @NonNull
  public final ProgressBar progressPK;

  @NonNull
  public final VideoItemView video1;

  @NonNull
  public final VideoItemView video2;

  @NonNull
  public final VideoItemView video3;

  @NonNull
  public final VideoItemView video4;

  @NonNull
  public final TextView vsUserPkValue;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so every field of a
   * constructed binding is non-null.
   */
  private MultiVideoViewBinding(@NonNull View rootView, @NonNull LinearLayout group1,
      @NonNull LinearLayout group2, @NonNull TextView minePkValue,
      @NonNull ShapeTextView pkDownTimer, @NonNull ProgressBar progressPK,
      @NonNull VideoItemView video1, @NonNull VideoItemView video2, @NonNull VideoItemView video3,
      @NonNull VideoItemView video4, @NonNull TextView vsUserPkValue) {
    this.rootView = rootView;
    this.group1 = group1;
    this.group2 = group2;
    this.minePkValue = minePkValue;
    this.pkDownTimer = pkDownTimer;
    this.progressPK = progressPK;
    this.video1 = video1;
    this.video2 = video2;
    this.video3 = video3;
    this.video4 = video4;
    this.vsUserPkValue = vsUserPkValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it both receives the layout's views and serves as the root,
    // so a null parent fails here with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null;
    // its return value is not needed.
    inflater.inflate(R.layout.multi_video_view, parent);
    // Binding the parent means getRoot later returns the same parent that was passed in here.
    return bind(parent);
  }

  @NonNull
  public static MultiVideoViewBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block and is reported below.
    int id;
    // id is assigned before each lookup, so on any break it still holds the id that failed.
    missingId: {
      id = R.id.group1;
      LinearLayout group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group2;
      LinearLayout group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.minePkValue;
      TextView minePkValue = ViewBindings.findChildViewById(rootView, id);
      if (minePkValue == null) {
        break missingId;
      }

      id = R.id.pkDownTimer;
      ShapeTextView pkDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (pkDownTimer == null) {
        break missingId;
      }

      id = R.id.progressPK;
      ProgressBar progressPK = ViewBindings.findChildViewById(rootView, id);
      if (progressPK == null) {
        break missingId;
      }

      id = R.id.video1;
      VideoItemView video1 = ViewBindings.findChildViewById(rootView, id);
      if (video1 == null) {
        break missingId;
      }

      id = R.id.video2;
      VideoItemView video2 = ViewBindings.findChildViewById(rootView, id);
      if (video2 == null) {
        break missingId;
      }

      id = R.id.video3;
      VideoItemView video3 = ViewBindings.findChildViewById(rootView, id);
      if (video3 == null) {
        break missingId;
      }

      id = R.id.video4;
      VideoItemView video4 = ViewBindings.findChildViewById(rootView, id);
      if (video4 == null) {
        break missingId;
      }

      id = R.id.vsUserPkValue;
      TextView vsUserPkValue = ViewBindings.findChildViewById(rootView, id);
      if (vsUserPkValue == null) {
        break missingId;
      }

      return new MultiVideoViewBinding(rootView, group1, group2, minePkValue, pkDownTimer,
          progressPK, video1, video2, video3, video4, vsUserPkValue);
    }
    // Example: if group1 through video3 are found but video4 is not, id is R.id.video4 and the
    // message ends with a name of the form package:id/video4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
