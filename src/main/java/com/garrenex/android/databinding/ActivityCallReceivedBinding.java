/*
 * Collects the views of the activity_call_received layout, a FrameLayout root with seventeen
 * descendants, into one object with a typed public field per view. Both inflate overloads end in
 * bind, and bind is also the entry point for a tree that was inflated elsewhere. bind searches for
 * each id in a fixed order and builds the object only when every view is present. Otherwise it
 * throws, naming the first id it could not find. Besides these references the object keeps no
 * state, and each field is set once, in the private constructor.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.ui.live.view.SoundLevelAnimView;
import com.garrenex.android.view.widget.RoundImageView;
import com.garrenex.android.view.widget.RoundTextureView;

public final class ActivityCallReceivedBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below is a descendant of this view, found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * These final references are set once and never replaced, so a binding stays tied to the tree it
   * was built from; a newly inflated layout needs a new binding from bind.
   */
  @NonNull
  public final SoundLevelAnimView animMainAction;

  @NonNull
  public final SoundLevelAnimView animSecondAction;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final RoundImageView imageAvatarBg;

  @NonNull
  public final ShapeImageView imageMainAction;

  @NonNull
  public final ShapeImageView imageMainSecond;

  @NonNull
  public final LinearLayout llMainAction;

  @NonNull
  public final LinearLayout llMainSecondAction;

  @NonNull
  public final LinearLayout llRejectAction;

  @NonNull
  public final TextView textCallDesc;

  @NonNull
  public final TextView textInviteCallTip;

  @NonNull
  public final TextView textMainSecond;

  @NonNull
  public final ShapeTextView textMainSecondTag;

  @NonNull
  public final ShapeTextView textMainTag;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final RoundTextureView textureRing;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null;
   * the annotations themselves are not enforced at run time.
   */
  private ActivityCallReceivedBinding(@NonNull FrameLayout rootView,
      @NonNull SoundLevelAnimView animMainAction, @NonNull SoundLevelAnimView animSecondAction,
      @NonNull FrameLayout flBg, @NonNull RoundImageView imageAvatarBg,
      @NonNull ShapeImageView imageMainAction, @NonNull ShapeImageView imageMainSecond,
      @NonNull LinearLayout llMainAction, @NonNull LinearLayout llMainSecondAction,
      @NonNull LinearLayout llRejectAction, @NonNull TextView textCallDesc,
      @NonNull TextView textInviteCallTip, @NonNull TextView textMainSecond,
      @NonNull ShapeTextView textMainSecondTag, @NonNull ShapeTextView textMainTag,
      @NonNull TextView textName, @NonNull TextView textPrice,
      @NonNull RoundTextureView textureRing) {
    this.rootView = rootView;
    this.animMainAction = animMainAction;
    this.animSecondAction = animSecondAction;
    this.flBg = flBg;
    this.imageAvatarBg = imageAvatarBg;
    this.imageMainAction = imageMainAction;
    this.imageMainSecond = imageMainSecond;
    this.llMainAction = llMainAction;
    this.llMainSecondAction = llMainSecondAction;
    this.llRejectAction = llRejectAction;
    this.textCallDesc = textCallDesc;
    this.textInviteCallTip = textInviteCallTip;
    this.textMainSecond = textMainSecond;
    this.textMainSecondTag = textMainSecondTag;
    this.textMainTag = textMainTag;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textureRing = textureRing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters from XML are not generated and the view
   * comes back detached; the caller has to add it to a container.
   */
  @NonNull
  public static ActivityCallReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the inflater returns
    // the layout's own root rather than parent; parent still lets the root's layout parameters be
    // built for that parent type.
    View root = inflater.inflate(R.layout.activity_call_received, parent, false);
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so if a view is missing the exception is thrown while the
    // inflated root is already inside parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only below rootView, so rootView's own id is never
   * matched; rootView must also be a FrameLayout, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityCallReceivedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves the failing id behind; if several
      // views are missing, the order of these pairs decides which one is reported.
      id = R.id.animMainAction;
      SoundLevelAnimView animMainAction = ViewBindings.findChildViewById(rootView, id);
      if (animMainAction == null) {
        break missingId;
      }

      id = R.id.animSecondAction;
      SoundLevelAnimView animSecondAction = ViewBindings.findChildViewById(rootView, id);
      if (animSecondAction == null) {
        break missingId;
      }

      id = R.id.flBg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.imageAvatarBg;
      RoundImageView imageAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarBg == null) {
        break missingId;
      }

      id = R.id.imageMainAction;
      ShapeImageView imageMainAction = ViewBindings.findChildViewById(rootView, id);
      if (imageMainAction == null) {
        break missingId;
      }

      id = R.id.imageMainSecond;
      ShapeImageView imageMainSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageMainSecond == null) {
        break missingId;
      }

      id = R.id.llMainAction;
      LinearLayout llMainAction = ViewBindings.findChildViewById(rootView, id);
      if (llMainAction == null) {
        break missingId;
      }

      id = R.id.llMainSecondAction;
      LinearLayout llMainSecondAction = ViewBindings.findChildViewById(rootView, id);
      if (llMainSecondAction == null) {
        break missingId;
      }

      id = R.id.llRejectAction;
      LinearLayout llRejectAction = ViewBindings.findChildViewById(rootView, id);
      if (llRejectAction == null) {
        break missingId;
      }

      id = R.id.textCallDesc;
      TextView textCallDesc = ViewBindings.findChildViewById(rootView, id);
      if (textCallDesc == null) {
        break missingId;
      }

      id = R.id.textInviteCallTip;
      TextView textInviteCallTip = ViewBindings.findChildViewById(rootView, id);
      if (textInviteCallTip == null) {
        break missingId;
      }

      id = R.id.textMainSecond;
      TextView textMainSecond = ViewBindings.findChildViewById(rootView, id);
      if (textMainSecond == null) {
        break missingId;
      }

      id = R.id.textMainSecondTag;
      ShapeTextView textMainSecondTag = ViewBindings.findChildViewById(rootView, id);
      if (textMainSecondTag == null) {
        break missingId;
      }

      id = R.id.textMainTag;
      ShapeTextView textMainTag = ViewBindings.findChildViewById(rootView, id);
      if (textMainTag == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textureRing;
      RoundTextureView textureRing = ViewBindings.findChildViewById(rootView, id);
      if (textureRing == null) {
        break missingId;
      }

      // Reached only when all seventeen searches found a view; the FrameLayout cast runs here,
      // after them, so a wrong root type shows up only when no id is missing.
      return new ActivityCallReceivedBinding((FrameLayout) rootView, animMainAction,
          animSecondAction, flBg, imageAvatarBg, imageMainAction, imageMainSecond, llMainAction,
          llMainSecondAction, llRejectAction, textCallDesc, textInviteCallTip, textMainSecond,
          textMainSecondTag, textMainTag, textName, textPrice, textureRing);
    }
    // getResourceName turns the number into a name of the form package:id/entry, so if
    // imageAvatarBg was the first view not found, the message ends with id/imageAvatarBg rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
