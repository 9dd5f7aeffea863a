/*
 * Binds the account-appeal layout, which has a LinearLayout root, to typed fields for a
 * ConstraintLayout, a RoundImageView, a RecyclerView and two TextViews. inflate turns the layout
 * resource into views and delegates to bind, which is the only path to the private constructor.
 * bind looks up the five ids in declaration order. It either returns a fully populated binding or
 * throws, naming the first id it could not find.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class FragmentCsQuestionAccountAppealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final RoundImageView imageAvatar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textState;

  private FragmentCsQuestionAccountAppealBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clUserInfo, @NonNull RoundImageView imageAvatar,
      @NonNull RecyclerView recycler, @NonNull TextView textName, @NonNull TextView textState) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.imageAvatar = imageAvatar;
    this.recycler = recycler;
    this.textName = textName;
    this.textState = textState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsQuestionAccountAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsQuestionAccountAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below, and asking for it
    // with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_cs_question_account_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsQuestionAccountAppealBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.clUserInfo;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      // The generic lookup is assigned to a RoundImageView, so a view of another class under this
      // id fails here with ClassCastException instead of being reported as missing.
      RoundImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textState;
      TextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      return new FragmentCsQuestionAccountAppealBinding((LinearLayout) rootView, clUserInfo,
          imageAvatar, recycler, textName, textState);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
