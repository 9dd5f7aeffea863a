/*
 * Binds the pp_dialog_conversation_topics layout, rooted in a LinearLayout, to six required
 * children, among them a RecyclerView, a ShapeLinearLayout and three TextViews. inflate builds the
 * tree and passes it to bind, which finds each child by id in a fixed order and builds the holder
 * through the private constructor. Any absent child ends in a NullPointerException that names it.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class PpDialogConversationTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeLinearLayout llAddPhrase;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView textCommonLanguage;

  @NonNull
  public final TextView textCommonLanguageTips;

  @NonNull
  public final TextView textHotTopics;

  /**
   * Typed as a plain View, so bind accepts any view class with this id and checks only that it is
   * present.
   */
  @NonNull
  public final View viewSpace;

  private PpDialogConversationTopicsBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeLinearLayout llAddPhrase, @NonNull RecyclerView recyclerList,
      @NonNull TextView textCommonLanguage, @NonNull TextView textCommonLanguageTips,
      @NonNull TextView textHotTopics, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.llAddPhrase = llAddPhrase;
    this.recyclerList = recyclerList;
    this.textCommonLanguage = textCommonLanguage;
    this.textCommonLanguageTips = textCommonLanguageTips;
    this.textHotTopics = textHotTopics;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpDialogConversationTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpDialogConversationTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it returns the layout root and parent only supplies
    // LayoutParams; the manual addView then attaches it, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pp_dialog_conversation_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpDialogConversationTopicsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the id of the first missing view
    // in lookup order.
    int id;
    missingId: {
      id = R.id.llAddPhrase;
      ShapeLinearLayout llAddPhrase = ViewBindings.findChildViewById(rootView, id);
      if (llAddPhrase == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.textCommonLanguage;
      TextView textCommonLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textCommonLanguage == null) {
        break missingId;
      }

      id = R.id.textCommonLanguageTips;
      TextView textCommonLanguageTips = ViewBindings.findChildViewById(rootView, id);
      if (textCommonLanguageTips == null) {
        break missingId;
      }

      id = R.id.textHotTopics;
      TextView textHotTopics = ViewBindings.findChildViewById(rootView, id);
      if (textHotTopics == null) {
        break missingId;
      }

      // viewSpace is the last lookup: if it alone is missing, the five earlier views have already
      // been found, but the method still throws and names viewSpace.
      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new PpDialogConversationTopicsBinding((LinearLayout) rootView, llAddPhrase,
          recyclerList, textCommonLanguage, textCommonLanguageTips, textHotTopics, viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
