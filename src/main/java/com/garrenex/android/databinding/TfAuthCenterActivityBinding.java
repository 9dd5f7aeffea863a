/*
 * Gives typed access to the views of the tf_auth_center_activity layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up all twenty-one required child IDs
 * in a fixed order and calls the private constructor only when every one is found, so each public
 * field is non-null on any instance that exists. The first ID that cannot be found ends binding
 * with an exception naming that resource, and no partial binding is ever returned.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class TfAuthCenterActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * FrameLayout, not a copy.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText accountCardName;

  @NonNull
  public final EditText accountCardNo;

  @NonNull
  public final ScrollView applyLayout;

  /**
   * Refers to the stub as it was at bind time. Once the stub is inflated it removes itself from
   * its parent, so this field then points at a detached view rather than at the inflated content.
   */
  @NonNull
  public final ViewStub applyStatusStub;

  @NonNull
  public final RoundImageView backIDCard;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ShapeTextView cofigureBtn;

  @NonNull
  public final LinearLayout duisiInfo;

  @NonNull
  public final EditText editIdentityId;

  @NonNull
  public final EditText editRealName;

  @NonNull
  public final RoundImageView faceIDCard;

  @NonNull
  public final EditText gonghuiId;

  @NonNull
  public final LinearLayout gonghuiInfo;

  @NonNull
  public final TextView gonghuiName;

  @NonNull
  public final ImageView handIDCard;

  @NonNull
  public final TextView idCardNo;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeLinearLayout personBack;

  @NonNull
  public final ShapeLinearLayout personFace;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView textPrivacy;

  /**
   * Private, so bind is the only caller; it copies each argument into its field without checks,
   * relying on bind having rejected every null.
   */
  private TfAuthCenterActivityBinding(@NonNull FrameLayout rootView,
      @NonNull EditText accountCardName, @NonNull EditText accountCardNo,
      @NonNull ScrollView applyLayout, @NonNull ViewStub applyStatusStub,
      @NonNull RoundImageView backIDCard, @NonNull CheckBox cbAgree,
      @NonNull ShapeTextView cofigureBtn, @NonNull LinearLayout duisiInfo,
      @NonNull EditText editIdentityId, @NonNull EditText editRealName,
      @NonNull RoundImageView faceIDCard, @NonNull EditText gonghuiId,
      @NonNull LinearLayout gonghuiInfo, @NonNull TextView gonghuiName,
      @NonNull ImageView handIDCard, @NonNull TextView idCardNo, @NonNull TextView name,
      @NonNull ShapeLinearLayout personBack, @NonNull ShapeLinearLayout personFace,
      @NonNull LinearLayout privacyLayout, @NonNull TextView textPrivacy) {
    this.rootView = rootView;
    this.accountCardName = accountCardName;
    this.accountCardNo = accountCardNo;
    this.applyLayout = applyLayout;
    this.applyStatusStub = applyStatusStub;
    this.backIDCard = backIDCard;
    this.cbAgree = cbAgree;
    this.cofigureBtn = cofigureBtn;
    this.duisiInfo = duisiInfo;
    this.editIdentityId = editIdentityId;
    this.editRealName = editRealName;
    this.faceIDCard = faceIDCard;
    this.gonghuiId = gonghuiId;
    this.gonghuiInfo = gonghuiInfo;
    this.gonghuiName = gonghuiName;
    this.handIDCard = handIDCard;
    this.idCardNo = idCardNo;
    this.name = name;
    this.personBack = personBack;
    this.personFace = personFace;
    this.privacyLayout = privacyLayout;
    this.textPrivacy = textPrivacy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TfAuthCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes are ignored and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TfAuthCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root's layout_ attributes become LayoutParams of the
    // parent's kind. Attachment stays false so the call returns this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.tf_auth_center_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static TfAuthCenterActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor, and later
    // IDs are never tried. id is declared outside the block so the error path can still read the
    // ID of the lookup that failed.
    missingId: {
      id = R.id.accountCardName;
      // Returns null when no descendant has the ID, and also when rootView is not a ViewGroup.
      EditText accountCardName = ViewBindings.findChildViewById(rootView, id);
      if (accountCardName == null) {
        break missingId;
      }

      id = R.id.accountCardNo;
      EditText accountCardNo = ViewBindings.findChildViewById(rootView, id);
      if (accountCardNo == null) {
        break missingId;
      }

      id = R.id.applyLayout;
      ScrollView applyLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyLayout == null) {
        break missingId;
      }

      id = R.id.applyStatusStub;
      // A stub is found only while it is still in the tree, so binding a root whose stub has
      // already been inflated throws here for applyStatusStub.
      ViewStub applyStatusStub = ViewBindings.findChildViewById(rootView, id);
      if (applyStatusStub == null) {
        break missingId;
      }

      id = R.id.backIDCard;
      RoundImageView backIDCard = ViewBindings.findChildViewById(rootView, id);
      if (backIDCard == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cofigureBtn;
      ShapeTextView cofigureBtn = ViewBindings.findChildViewById(rootView, id);
      if (cofigureBtn == null) {
        break missingId;
      }

      id = R.id.duisiInfo;
      LinearLayout duisiInfo = ViewBindings.findChildViewById(rootView, id);
      if (duisiInfo == null) {
        break missingId;
      }

      id = R.id.editIdentityId;
      EditText editIdentityId = ViewBindings.findChildViewById(rootView, id);
      if (editIdentityId == null) {
        break missingId;
      }

      id = R.id.editRealName;
      EditText editRealName = ViewBindings.findChildViewById(rootView, id);
      if (editRealName == null) {
        break missingId;
      }

      id = R.id.faceIDCard;
      RoundImageView faceIDCard = ViewBindings.findChildViewById(rootView, id);
      if (faceIDCard == null) {
        break missingId;
      }

      id = R.id.gonghuiId;
      EditText gonghuiId = ViewBindings.findChildViewById(rootView, id);
      if (gonghuiId == null) {
        break missingId;
      }

      id = R.id.gonghuiInfo;
      LinearLayout gonghuiInfo = ViewBindings.findChildViewById(rootView, id);
      if (gonghuiInfo == null) {
        break missingId;
      }

      id = R.id.gonghuiName;
      TextView gonghuiName = ViewBindings.findChildViewById(rootView, id);
      if (gonghuiName == null) {
        break missingId;
      }

      id = R.id.handIDCard;
      ImageView handIDCard = ViewBindings.findChildViewById(rootView, id);
      if (handIDCard == null) {
        break missingId;
      }

      id = R.id.idCardNo;
      TextView idCardNo = ViewBindings.findChildViewById(rootView, id);
      if (idCardNo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.personBack;
      ShapeLinearLayout personBack = ViewBindings.findChildViewById(rootView, id);
      if (personBack == null) {
        break missingId;
      }

      id = R.id.personFace;
      ShapeLinearLayout personFace = ViewBindings.findChildViewById(rootView, id);
      if (personFace == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.textPrivacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout, even when every child
      // was found.
      return new TfAuthCenterActivityBinding((FrameLayout) rootView, accountCardName,
          accountCardNo, applyLayout, applyStatusStub, backIDCard, cbAgree, cofigureBtn,
          duisiInfo, editIdentityId, editRealName, faceIDCard, gonghuiId, gonghuiInfo, gonghuiName,
          handIDCard, idCardNo, name, personBack, personFace, privacyLayout, textPrivacy);
    }
    // Reached only by a break. For example, if cbAgree is absent, id still holds R.id.cbAgree, and
    // getResourceName turns it into its full package:id/cbAgree name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
