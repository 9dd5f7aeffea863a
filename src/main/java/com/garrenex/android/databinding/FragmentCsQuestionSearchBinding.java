/*
 * Binds the question-search layout, which has a LinearLayout root, to a ShapeEditText input, a
 * RecyclerView and two TextViews. Both inflate overloads create the views and pass the root to
 * bind, the only caller of the private constructor. bind resolves the four ids in order and throws
 * on the first one missing, so every public field of a returned binding is set.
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

import com.hjq.shape.view.ShapeEditText;
import com.garrenex.android.R;

public final class FragmentCsQuestionSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeEditText editQuestionSearch;

  /**
   * Found through R.id.recyclerQuestions, the same id FragmentCsQuestionHomeBinding uses, but each
   * binding searches only the view tree passed to its own bind.
   */
  @NonNull
  public final RecyclerView recyclerQuestions;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textQuestionHot;

  private FragmentCsQuestionSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditText editQuestionSearch, @NonNull RecyclerView recyclerQuestions,
      @NonNull TextView textCancel, @NonNull TextView textQuestionHot) {
    this.rootView = rootView;
    this.editQuestionSearch = editQuestionSearch;
    this.recyclerQuestions = recyclerQuestions;
    this.textCancel = textCancel;
    this.textQuestionHot = textQuestionHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCsQuestionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCsQuestionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cs_question_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCsQuestionSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.editQuestionSearch;
      // The lookup result is cast to ShapeEditText on assignment, so another view class under this
      // id throws ClassCastException instead of the missing-view error.
      ShapeEditText editQuestionSearch = ViewBindings.findChildViewById(rootView, id);
      if (editQuestionSearch == null) {
        break missingId;
      }

      id = R.id.recyclerQuestions;
      RecyclerView recyclerQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestions == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textQuestionHot;
      TextView textQuestionHot = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionHot == null) {
        break missingId;
      }

      return new FragmentCsQuestionSearchBinding((LinearLayout) rootView, editQuestionSearch,
          recyclerQuestions, textCancel, textQuestionHot);
    }
    // id holds whichever lookup failed. For example, if only textCancel is absent, the first two
    // lookups succeed and the message names textCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
