/*
 * Gives typed access to the twenty-one required views of the true_love_task_dialog layout, whose
 * root must be a LinearLayout. inflate builds the tree, and bind resolves each ID beneath that
 * root in field order. The private constructor is called only when every lookup succeeds. Any
 * missing ID stops the walk and throws with that resource's name, so a returned binding always has
 * every field set, and its final fields are never resolved again.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TrueLoveTaskDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup; the other
   * fields need a matching subclass.
   */
  @NonNull
  public final View colorLine;

  @NonNull
  public final TextView currExp;

  @NonNull
  public final RoundImageView helpBtn;

  @NonNull
  public final TextView level1;

  @NonNull
  public final TextView level2;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final ConstraintLayout levelUpdateLayout;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet it is bound like
   * any other view, and its absence fails bind as well.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final RecyclerView mRVAnchor;

  @NonNull
  public final SmartRefreshLayout mSmartAnchor;

  @NonNull
  public final RoundImageView pic1;

  @NonNull
  public final RoundImageView pic2;

  @NonNull
  public final ShapeTextView sndGift;

  @NonNull
  public final LinearLayout sndGiftLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trueLoveLevel;

  @NonNull
  public final TextView trueLoveNameplate;

  @NonNull
  public final TextView trueLoveUpdatetips;

  @NonNull
  public final TextView trueLoveValue;

  @NonNull
  public final TextView updateExp;

  @NonNull
  public final RelativeLayout vsIcon;

  /**
   * Private and reached only from bind, which has already checked every argument for null; the
   * constructor stores them unchanged.
   */
  private TrueLoveTaskDialogBinding(@NonNull LinearLayout rootView, @NonNull View colorLine,
      @NonNull TextView currExp, @NonNull RoundImageView helpBtn, @NonNull TextView level1,
      @NonNull TextView level2, @NonNull ProgressBar levelProgress,
      @NonNull ConstraintLayout levelUpdateLayout, @NonNull Guideline line,
      @NonNull RecyclerView mRVAnchor, @NonNull SmartRefreshLayout mSmartAnchor,
      @NonNull RoundImageView pic1, @NonNull RoundImageView pic2, @NonNull ShapeTextView sndGift,
      @NonNull LinearLayout sndGiftLayout, @NonNull TextView title, @NonNull TextView trueLoveLevel,
      @NonNull TextView trueLoveNameplate, @NonNull TextView trueLoveUpdatetips,
      @NonNull TextView trueLoveValue, @NonNull TextView updateExp,
      @NonNull RelativeLayout vsIcon) {
    this.rootView = rootView;
    this.colorLine = colorLine;
    this.currExp = currExp;
    this.helpBtn = helpBtn;
    this.level1 = level1;
    this.level2 = level2;
    this.levelProgress = levelProgress;
    this.levelUpdateLayout = levelUpdateLayout;
    this.line = line;
    this.mRVAnchor = mRVAnchor;
    this.mSmartAnchor = mSmartAnchor;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.sndGift = sndGift;
    this.sndGiftLayout = sndGiftLayout;
    this.title = title;
    this.trueLoveLevel = trueLoveLevel;
    this.trueLoveNameplate = trueLoveNameplate;
    this.trueLoveUpdatetips = trueLoveUpdatetips;
    this.trueLoveValue = trueLoveValue;
    this.updateExp = updateExp;
    this.vsIcon = vsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, so adding it somewhere moves every bound view along
    // with it.
    return rootView;
  }

  @NonNull
  public static TrueLoveTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrueLoveTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes be resolved
    // against the parent, while the call still returns this layout's root.
    View root = inflater.inflate(R.layout.true_love_task_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view throws with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static TrueLoveTaskDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id left at the failing ID,
    // bypassing the constructor call.
    missingId: {
      id = R.id.colorLine;
      View colorLine = ViewBindings.findChildViewById(rootView, id);
      if (colorLine == null) {
        break missingId;
      }

      id = R.id.currExp;
      TextView currExp = ViewBindings.findChildViewById(rootView, id);
      if (currExp == null) {
        break missingId;
      }

      id = R.id.helpBtn;
      RoundImageView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.level1;
      TextView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level2;
      TextView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.levelProgress;
      // findChildViewById is generic, so the cast to ProgressBar happens on assignment. A view
      // with this ID but of another class throws ClassCastException rather than taking the
      // missing-ID path.
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.levelUpdateLayout;
      ConstraintLayout levelUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelUpdateLayout == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mRVAnchor;
      RecyclerView mRVAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mRVAnchor == null) {
        break missingId;
      }

      id = R.id.mSmartAnchor;
      SmartRefreshLayout mSmartAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mSmartAnchor == null) {
        break missingId;
      }

      id = R.id.pic1;
      RoundImageView pic1 = ViewBindings.findChildViewById(rootView, id);
      if (pic1 == null) {
        break missingId;
      }

      id = R.id.pic2;
      RoundImageView pic2 = ViewBindings.findChildViewById(rootView, id);
      if (pic2 == null) {
        break missingId;
      }

      id = R.id.sndGift;
      ShapeTextView sndGift = ViewBindings.findChildViewById(rootView, id);
      if (sndGift == null) {
        break missingId;
      }

      id = R.id.sndGiftLayout;
      LinearLayout sndGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (sndGiftLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trueLoveLevel;
      TextView trueLoveLevel = ViewBindings.findChildViewById(rootView, id);
      if (trueLoveLevel == null) {
        break missingId;
      }

      id = R.id.trueLoveNameplate;
      TextView trueLoveNameplate = ViewBindings.findChildViewById(rootView, id);
      if (trueLoveNameplate == null) {
        break missingId;
      }

      id = R.id.trueLoveUpdatetips;
      TextView trueLoveUpdatetips = ViewBindings.findChildViewById(rootView, id);
      if (trueLoveUpdatetips == null) {
        break missingId;
      }

      id = R.id.trueLoveValue;
      TextView trueLoveValue = ViewBindings.findChildViewById(rootView, id);
      if (trueLoveValue == null) {
        break missingId;
      }

      id = R.id.updateExp;
      TextView updateExp = ViewBindings.findChildViewById(rootView, id);
      if (updateExp == null) {
        break missingId;
      }

      id = R.id.vsIcon;
      RelativeLayout vsIcon = ViewBindings.findChildViewById(rootView, id);
      if (vsIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TrueLoveTaskDialogBinding((LinearLayout) rootView, colorLine, currExp, helpBtn,
          level1, level2, levelProgress, levelUpdateLayout, line, mRVAnchor, mSmartAnchor, pic1,
          pic2, sndGift, sndGiftLayout, title, trueLoveLevel, trueLoveNameplate, trueLoveUpdatetips,
          trueLoveValue, updateExp, vsIcon);
    }
    // If pic2 and vsIcon were both absent, the walk stops at pic2, the twelfth lookup, so the
    // message names pic2 alone and vsIcon is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
