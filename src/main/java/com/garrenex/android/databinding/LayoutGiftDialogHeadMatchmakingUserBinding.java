/*
 * Binds layout_gift_dialog_head_matchmaking_user, a LinearLayout root holding a RoundImageView,
 * two ShapeImageViews, two nested LinearLayouts and two TextViews. bind resolves all seven
 * children in declaration order and throws on the first one absent, naming its resource, so a
 * returned holder never carries a null field. Both inflate variants end in bind. As a result, a
 * layout change that drops or renames one of these ids shows up as that exception at inflation
 * time rather than later, when the view is used.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutGiftDialogHeadMatchmakingUserBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final RoundImageView imageAvatar;

  @androidx.annotation.NonNull
  public final ShapeImageView imageChatAndStrike;

  @androidx.annotation.NonNull
  public final ShapeImageView imageMoreAction;

  /**
   * Only the container itself is referenced; nothing inside it is bound by this class.
   */
  @androidx.annotation.NonNull
  public final LinearLayout llUserName;

  /**
   * Same as llUserName: any views placed inside this container must be found or created by the
   * caller.
   */
  @androidx.annotation.NonNull
  public final LinearLayout llUserTag;

  @androidx.annotation.NonNull
  public final TextView textSign;

  @androidx.annotation.NonNull
  public final TextView textUserName;

  private LayoutGiftDialogHeadMatchmakingUserBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull RoundImageView imageAvatar,
      @androidx.annotation.NonNull ShapeImageView imageChatAndStrike,
      @androidx.annotation.NonNull ShapeImageView imageMoreAction,
      @androidx.annotation.NonNull LinearLayout llUserName,
      @androidx.annotation.NonNull LinearLayout llUserTag,
      @androidx.annotation.NonNull TextView textSign,
      @androidx.annotation.NonNull TextView textUserName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageChatAndStrike = imageChatAndStrike;
    this.imageMoreAction = imageMoreAction;
    this.llUserName = llUserName;
    this.llUserTag = llUserTag;
    this.textSign = textSign;
    this.textUserName = textUserName;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LayoutGiftDialogHeadMatchmakingUserBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Equivalent to calling inflate(inflater, null, false): the root is detached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LayoutGiftDialogHeadMatchmakingUserBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens below through addView,
    // after inflation completes.
    View root = inflater.inflate(R.layout.layout_gift_dialog_head_matchmaking_user, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LayoutGiftDialogHeadMatchmakingUserBinding bind(
      @androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for the error. For example, if both imageMoreAction and textSign are
    // missing, the break happens at imageMoreAction, so that is the id reported.
    missingId: {
      id = R.id.imageAvatar;
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageChatAndStrike;
      ShapeImageView imageChatAndStrike = ViewBindings.findChildViewById(rootView, id);
      if (imageChatAndStrike == null) {
        break missingId;
      }

      id = R.id.imageMoreAction;
      ShapeImageView imageMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreAction == null) {
        break missingId;
      }

      id = R.id.llUserName;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.llUserTag;
      LinearLayout llUserTag = ViewBindings.findChildViewById(rootView, id);
      if (llUserTag == null) {
        break missingId;
      }

      id = R.id.textSign;
      TextView textSign = ViewBindings.findChildViewById(rootView, id);
      if (textSign == null) {
        break missingId;
      }

      id = R.id.textUserName;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // All seven views are non-null here; the cast to LinearLayout throws ClassCastException for
      // a root of a different type.
      return new LayoutGiftDialogHeadMatchmakingUserBinding((LinearLayout) rootView, imageAvatar,
          imageChatAndStrike, imageMoreAction, llUserName, llUserTag, textSign, textUserName);
    }
    // getResourceName yields a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
