/*
 * Collects the views of the fragment_match_making_room_feed_control layout into one object with
 * typed final fields. The root is a ClearScreenLayout, which getRoot returns with that narrower
 * type. inflate builds the tree and hands the root to bind. bind finds all eight children beneath
 * it in a fixed order and constructs the binding only if every one is present. Any absent child
 * stops the search and raises an exception naming that id, so a half-filled binding never exists.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.ui.matchmaking.widget.MatchMakingBottomInputLayout;
import com.garrenex.android.ui.matchmaking.widget.MatchMakingFeedLayout;
import com.garrenex.android.ui.matchmaking.widget.MatchMakingTitleWidget;
import com.garrenex.android.ui.matchmaking.widget.MatchmakingRunWayView;
import com.garrenex.android.view.clearscreen.ClearScreenLayout;
import com.garrenex.android.view.widget.FamilyUserEnterAnimView;

public final class FragmentMatchMakingRoomFeedControlBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ClearScreenLayout
   * so callers need no cast.
   */
  @NonNull
  private final ClearScreenLayout rootView;

  @NonNull
  public final MatchMakingFeedLayout feedLayout;

  @NonNull
  public final FamilyUserEnterAnimView userEnterAnimView;

  @NonNull
  public final MatchMakingBottomInputLayout viewBottomInput;

  /**
   * viewBottomSpace, viewEditInputMask and viewVideoSpace are typed as plain View. Bind accepts
   * any element class at those ids.
   */
  @NonNull
  public final View viewBottomSpace;

  @NonNull
  public final View viewEditInputMask;

  @NonNull
  public final MatchmakingRunWayView viewRunWay;

  @NonNull
  public final MatchMakingTitleWidget viewTitle;

  @NonNull
  public final View viewVideoSpace;

  private FragmentMatchMakingRoomFeedControlBinding(@NonNull ClearScreenLayout rootView,
      @NonNull MatchMakingFeedLayout feedLayout,
      @NonNull FamilyUserEnterAnimView userEnterAnimView,
      @NonNull MatchMakingBottomInputLayout viewBottomInput, @NonNull View viewBottomSpace,
      @NonNull View viewEditInputMask, @NonNull MatchmakingRunWayView viewRunWay,
      @NonNull MatchMakingTitleWidget viewTitle, @NonNull View viewVideoSpace) {
    this.rootView = rootView;
    this.feedLayout = feedLayout;
    this.userEnterAnimView = userEnterAnimView;
    this.viewBottomInput = viewBottomInput;
    this.viewBottomSpace = viewBottomSpace;
    this.viewEditInputMask = viewEditInputMask;
    this.viewRunWay = viewRunWay;
    this.viewTitle = viewTitle;
    this.viewVideoSpace = viewVideoSpace;
  }

  @Override
  @NonNull
  public ClearScreenLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchMakingRoomFeedControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so bind gets the inflated root itself. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentMatchMakingRoomFeedControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_match_making_room_feed_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchMakingRoomFeedControlBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups follow field order, and id is updated before each one. So when a search returns
    // null, id already holds the id that was not found.
    missingId: {
      id = R.id.feedLayout;
      MatchMakingFeedLayout feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      // Example: if feedLayout is found but userEnterAnimView is not, the block exits with id
      // equal to R.id.userEnterAnimView. The remaining six ids are never searched.
      id = R.id.userEnterAnimView;
      FamilyUserEnterAnimView userEnterAnimView = ViewBindings.findChildViewById(rootView, id);
      if (userEnterAnimView == null) {
        break missingId;
      }

      id = R.id.viewBottomInput;
      // A view found at this id but of another class fails on assignment with ClassCastException,
      // not with the missing-view message.
      MatchMakingBottomInputLayout viewBottomInput = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomInput == null) {
        break missingId;
      }

      id = R.id.viewBottomSpace;
      View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSpace == null) {
        break missingId;
      }

      id = R.id.viewEditInputMask;
      View viewEditInputMask = ViewBindings.findChildViewById(rootView, id);
      if (viewEditInputMask == null) {
        break missingId;
      }

      id = R.id.viewRunWay;
      MatchmakingRunWayView viewRunWay = ViewBindings.findChildViewById(rootView, id);
      if (viewRunWay == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      MatchMakingTitleWidget viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.viewVideoSpace;
      View viewVideoSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoSpace == null) {
        break missingId;
      }

      // The layout's root must be a ClearScreenLayout, or this cast throws.
      return new FragmentMatchMakingRoomFeedControlBinding((ClearScreenLayout) rootView, feedLayout,
          userEnterAnimView, viewBottomInput, viewBottomSpace, viewEditInputMask, viewRunWay,
          viewTitle, viewVideoSpace);
    }
    // getResourceName expands the int id into package:type/entry for the text of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
