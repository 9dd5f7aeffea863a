/*
 * Binds the question home layout, which has a FrameLayout root, to fifteen typed child views.
 * These are three RecyclerViews, an ImageView, a LinearLayout, nine text views of type
 * AppCompatTextView or ShapeTextView, and a plain View. inflate builds the views from the layout
 * resource and passes the root to bind, the only route to the private constructor. bind looks up
 * each id in field order and stops on the first one absent, so a returned binding never holds a
 * null field.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class FragmentCsQuestionHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * gridQuestionCategory and recyclerQuestionCategory are both RecyclerViews with no configuration
   * applied here; bind only checks that each id resolves under the root.
   */
  @NonNull
  public final RecyclerView gridQuestionCategory;

  @NonNull
  public final ImageView imageQuestionCategoryMore;

  @NonNull
  public final LinearLayout llSelfServiceTwo;

  @NonNull
  public final RecyclerView recyclerQuestionCategory;

  @NonNull
  public final RecyclerView recyclerQuestions;

  @NonNull
  public final AppCompatTextView textBanAppeal;

  @NonNull
  public final AppCompatTextView textChatStrategy;

  @NonNull
  public final AppCompatTextView textContact;

  @NonNull
  public final AppCompatTextView textContactFl;

  @NonNull
  public final AppCompatTextView textGreenPact;

  @NonNull
  public final AppCompatTextView textLogout;

  @NonNull
  public final AppCompatTextView textMoreQuestion;

  /**
   * The only ShapeTextView among the text fields, while the others are AppCompatTextView; each
   * lookup result is cast to its declared type on assignment.
   */
  @NonNull
  public final ShapeTextView textQuestionSearch;

  @NonNull
  public final AppCompatTextView textScamFeedback;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewAnchor;

  /**
   * Parameter order must line up with the argument list in bind, since many neighbouring
   * parameters share the AppCompatTextView type and a swap would still compile.
   */
  private FragmentCsQuestionHomeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gridQuestionCategory, @NonNull ImageView imageQuestionCategoryMore,
      @NonNull LinearLayout llSelfServiceTwo, @NonNull RecyclerView recyclerQuestionCategory,
      @NonNull RecyclerView recyclerQuestions, @NonNull AppCompatTextView textBanAppeal,
      @NonNull AppCompatTextView textChatStrategy, @NonNull AppCompatTextView textContact,
      @NonNull AppCompatTextView textContactFl, @NonNull AppCompatTextView textGreenPact,
      @NonNull AppCompatTextView textLogout, @NonNull AppCompatTextView textMoreQuestion,
      @NonNull ShapeTextView textQuestionSearch, @NonNull AppCompatTextView textScamFeedback,
      @NonNull View viewAnchor) {
    this.rootView = rootView;
    this.gridQuestionCategory = gridQuestionCategory;
    this.imageQuestionCategoryMore = imageQuestionCategoryMore;
    this.llSelfServiceTwo = llSelfServiceTwo;
    this.recyclerQuestionCategory = recyclerQuestionCategory;
    this.recyclerQuestions = recyclerQuestions;
    this.textBanAppeal = textBanAppeal;
    this.textChatStrategy = textChatStrategy;
    this.textContact = textContact;
    this.textContactFl = textContactFl;
    this.textGreenPact = textGreenPact;
    this.textLogout = textLogout;
    this.textMoreQuestion = textMoreQuestion;
    this.textQuestionSearch = textQuestionSearch;
    this.textScamFeedback = textScamFeedback;
    this.viewAnchor = viewAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsQuestionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsQuestionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching is a separate step, and a true flag with a null
    // parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_cs_question_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsQuestionHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the search. Example: with textContact
      // and textLogout both absent, id is R.id.textContact when the block breaks. The message
      // names only textContact, and the later lookups are never tried.
      id = R.id.gridQuestionCategory;
      RecyclerView gridQuestionCategory = ViewBindings.findChildViewById(rootView, id);
      if (gridQuestionCategory == null) {
        break missingId;
      }

      id = R.id.imageQuestionCategoryMore;
      ImageView imageQuestionCategoryMore = ViewBindings.findChildViewById(rootView, id);
      if (imageQuestionCategoryMore == null) {
        break missingId;
      }

      id = R.id.llSelfServiceTwo;
      LinearLayout llSelfServiceTwo = ViewBindings.findChildViewById(rootView, id);
      if (llSelfServiceTwo == null) {
        break missingId;
      }

      id = R.id.recyclerQuestionCategory;
      RecyclerView recyclerQuestionCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestionCategory == null) {
        break missingId;
      }

      id = R.id.recyclerQuestions;
      RecyclerView recyclerQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestions == null) {
        break missingId;
      }

      id = R.id.textBanAppeal;
      AppCompatTextView textBanAppeal = ViewBindings.findChildViewById(rootView, id);
      if (textBanAppeal == null) {
        break missingId;
      }

      id = R.id.textChatStrategy;
      AppCompatTextView textChatStrategy = ViewBindings.findChildViewById(rootView, id);
      if (textChatStrategy == null) {
        break missingId;
      }

      id = R.id.textContact;
      AppCompatTextView textContact = ViewBindings.findChildViewById(rootView, id);
      if (textContact == null) {
        break missingId;
      }

      id = R.id.textContactFl;
      AppCompatTextView textContactFl = ViewBindings.findChildViewById(rootView, id);
      if (textContactFl == null) {
        break missingId;
      }

      id = R.id.textGreenPact;
      AppCompatTextView textGreenPact = ViewBindings.findChildViewById(rootView, id);
      if (textGreenPact == null) {
        break missingId;
      }

      id = R.id.textLogout;
      AppCompatTextView textLogout = ViewBindings.findChildViewById(rootView, id);
      if (textLogout == null) {
        break missingId;
      }

      id = R.id.textMoreQuestion;
      AppCompatTextView textMoreQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textMoreQuestion == null) {
        break missingId;
      }

      id = R.id.textQuestionSearch;
      ShapeTextView textQuestionSearch = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionSearch == null) {
        break missingId;
      }

      id = R.id.textScamFeedback;
      AppCompatTextView textScamFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textScamFeedback == null) {
        break missingId;
      }

      id = R.id.viewAnchor;
      View viewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchor == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after all fifteen lookups have passed; a root of
      // another type throws ClassCastException at this point.
      return new FragmentCsQuestionHomeBinding((FrameLayout) rootView, gridQuestionCategory,
          imageQuestionCategoryMore, llSelfServiceTwo, recyclerQuestionCategory, recyclerQuestions,
          textBanAppeal, textChatStrategy, textContact, textContactFl, textGreenPact, textLogout,
          textMoreQuestion, textQuestionSearch, textScamFeedback, viewAnchor);
    }
    // id still holds the lookup that broke out, and getResourceName renders it as the
    // package:type/entry name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
