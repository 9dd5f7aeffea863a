/*
 * Binds the star_live_control layout, which is inflated straight into a caller-supplied container
 * rather than producing its own root. inflate adds the layout's views to parent and then binds
 * parent itself, so getRoot returns that container and the fields point at views now inside it.
 * bind resolves fifteen required views by id, in field order, and throws on the first one absent.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class StarLiveControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView beautyBtn;

  @NonNull
  public final LinearLayout cameraContralLayout;

  @NonNull
  public final TextView cameraConvert;

  @NonNull
  public final ImageView closeLiveBtn;

  @NonNull
  public final ShapeRelativeLayout headLayout;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final ShapeRelativeLayout inputTitleLayout;

  @NonNull
  public final RoundImageView roomCover;

  @NonNull
  public final ImageView shareFriendCircle;

  @NonNull
  public final ImageView shareLink;

  @NonNull
  public final ImageView shareQQ;

  @NonNull
  public final TextView shareTxt;

  @NonNull
  public final ImageView shareWeixin;

  @NonNull
  public final ShapeTextView startLive;

  private StarLiveControlBinding(@NonNull View rootView, @NonNull TextView beautyBtn,
      @NonNull LinearLayout cameraContralLayout, @NonNull TextView cameraConvert,
      @NonNull ImageView closeLiveBtn, @NonNull ShapeRelativeLayout headLayout,
      @NonNull ImageView imgCamera, @NonNull EditText inputTitle,
      @NonNull ShapeRelativeLayout inputTitleLayout, @NonNull RoundImageView roomCover,
      @NonNull ImageView shareFriendCircle, @NonNull ImageView shareLink,
      @NonNull ImageView shareQQ, @NonNull TextView shareTxt, @NonNull ImageView shareWeixin,
      @NonNull ShapeTextView startLive) {
    this.rootView = rootView;
    this.beautyBtn = beautyBtn;
    this.cameraContralLayout = cameraContralLayout;
    this.cameraConvert = cameraConvert;
    this.closeLiveBtn = closeLiveBtn;
    this.headLayout = headLayout;
    this.imgCamera = imgCamera;
    this.inputTitle = inputTitle;
    this.inputTitleLayout = inputTitleLayout;
    this.roomCover = roomCover;
    this.shareFriendCircle = shareFriendCircle;
    this.shareLink = shareLink;
    this.shareQQ = shareQQ;
    this.shareTxt = shareTxt;
    this.shareWeixin = shareWeixin;
    this.startLive = startLive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StarLiveControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check makes a null
    // parent fail at once, with message "parent", before any inflation runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, which is why its result is
    // ignored and parent is bound instead. Calling inflate twice on one parent would add a second
    // set of views, and each lookup would then return the first match it finds.
    inflater.inflate(R.layout.star_live_control, parent);
    return bind(parent);
  }

  @NonNull
  public static StarLiveControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first absent id. For example, if shareQQ is missing, the message names
    // shareQQ even when shareTxt, shareWeixin or startLive are also missing.
    missingId: {
      id = R.id.beautyBtn;
      TextView beautyBtn = ViewBindings.findChildViewById(rootView, id);
      if (beautyBtn == null) {
        break missingId;
      }

      id = R.id.cameraContralLayout;
      LinearLayout cameraContralLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraContralLayout == null) {
        break missingId;
      }

      id = R.id.cameraConvert;
      TextView cameraConvert = ViewBindings.findChildViewById(rootView, id);
      if (cameraConvert == null) {
        break missingId;
      }

      id = R.id.closeLiveBtn;
      ImageView closeLiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeLiveBtn == null) {
        break missingId;
      }

      id = R.id.headLayout;
      // The lookup does not check the view's class; findChildViewById returns it through an
      // unchecked generic cast. If headLayout were some other class in the layout, the failure
      // would be a ClassCastException at this assignment.
      ShapeRelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      EditText inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.inputTitleLayout;
      ShapeRelativeLayout inputTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputTitleLayout == null) {
        break missingId;
      }

      id = R.id.roomCover;
      RoundImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.shareFriendCircle;
      ImageView shareFriendCircle = ViewBindings.findChildViewById(rootView, id);
      if (shareFriendCircle == null) {
        break missingId;
      }

      id = R.id.shareLink;
      ImageView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.shareQQ;
      ImageView shareQQ = ViewBindings.findChildViewById(rootView, id);
      if (shareQQ == null) {
        break missingId;
      }

      id = R.id.shareTxt;
      TextView shareTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareTxt == null) {
        break missingId;
      }

      id = R.id.shareWeixin;
      ImageView shareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixin == null) {
        break missingId;
      }

      id = R.id.startLive;
      ShapeTextView startLive = ViewBindings.findChildViewById(rootView, id);
      if (startLive == null) {
        break missingId;
      }

      // rootView is passed uncast, so bind accepts any View container, including the parent given
      // to inflate.
      return new StarLiveControlBinding(rootView, beautyBtn, cameraContralLayout, cameraConvert, closeLiveBtn, headLayout, imgCamera, inputTitle, inputTitleLayout, roomCover, shareFriendCircle, shareLink, shareQQ, shareTxt, shareWeixin, startLive);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
