/*
 * Gives typed access to the views of the layout_user_report_pp layout: an EditText, six numbered
 * report rows each with a LinearLayout and an ImageView, a RecyclerView, a RoundImageView, a
 * ShapeTextView and several TextViews. inflate builds the tree and passes it to bind, which looks
 * up nineteen children by id before calling the private constructor. A returned instance therefore
 * never holds a null view. The root is a NestedScrollView returned by getRoot.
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
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class LayoutUserReportPpBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Fields are declared, assigned and looked up in alphabetical order of their names, which is why
   * Five comes before One.
   */
  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView imageReportFive;

  @NonNull
  public final ImageView imageReportFour;

  @NonNull
  public final ImageView imageReportOne;

  @NonNull
  public final ImageView imageReportSix;

  @NonNull
  public final ImageView imageReportThree;

  @NonNull
  public final ImageView imageReportTwo;

  @NonNull
  public final RoundImageView imageTargetUserAvatar;

  @NonNull
  public final LinearLayout llReportFive;

  @NonNull
  public final LinearLayout llReportFour;

  @NonNull
  public final LinearLayout llReportOne;

  @NonNull
  public final LinearLayout llReportSix;

  @NonNull
  public final LinearLayout llReportThree;

  @NonNull
  public final LinearLayout llReportTwo;

  /**
   * recyclerReportPhoto is only located here; this binding sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recyclerReportPhoto;

  @NonNull
  public final TextView textContentNum;

  /**
   * findChildViewById is generic, so a view of the wrong type under this id fails with
   * ClassCastException at the assignment rather than with the missing-view NullPointerException.
   */
  @NonNull
  public final ShapeTextView textDetermine;

  @NonNull
  public final TextView textTargetUserName;

  @NonNull
  public final TextView textTargetUserNo;

  /**
   * Takes the views in bind's lookup order. Many share a type, so swapping two arguments of the
   * same type would still compile; the argument order must match the fields.
   */
  private LayoutUserReportPpBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editContent, @NonNull ImageView imageReportFive,
      @NonNull ImageView imageReportFour, @NonNull ImageView imageReportOne,
      @NonNull ImageView imageReportSix, @NonNull ImageView imageReportThree,
      @NonNull ImageView imageReportTwo, @NonNull RoundImageView imageTargetUserAvatar,
      @NonNull LinearLayout llReportFive, @NonNull LinearLayout llReportFour,
      @NonNull LinearLayout llReportOne, @NonNull LinearLayout llReportSix,
      @NonNull LinearLayout llReportThree, @NonNull LinearLayout llReportTwo,
      @NonNull RecyclerView recyclerReportPhoto, @NonNull TextView textContentNum,
      @NonNull ShapeTextView textDetermine, @NonNull TextView textTargetUserName,
      @NonNull TextView textTargetUserNo) {
    // Fields are assigned only here, once, and the class keeps no other state, so an instance
    // stays tied to the tree it was bound from.
    this.rootView = rootView;
    this.editContent = editContent;
    this.imageReportFive = imageReportFive;
    this.imageReportFour = imageReportFour;
    this.imageReportOne = imageReportOne;
    this.imageReportSix = imageReportSix;
    this.imageReportThree = imageReportThree;
    this.imageReportTwo = imageReportTwo;
    this.imageTargetUserAvatar = imageTargetUserAvatar;
    this.llReportFive = llReportFive;
    this.llReportFour = llReportFour;
    this.llReportOne = llReportOne;
    this.llReportSix = llReportSix;
    this.llReportThree = llReportThree;
    this.llReportTwo = llReportTwo;
    this.recyclerReportPhoto = recyclerReportPhoto;
    this.textContentNum = textContentNum;
    this.textDetermine = textDetermine;
    this.textTargetUserName = textTargetUserName;
    this.textTargetUserNo = textTargetUserNo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserReportPpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the NestedScrollView root stays detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserReportPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. The view is added by hand below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_user_report_pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserReportPpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the alphabetical order of the ids, so the reported id is the alphabetically
    // first missing one. For example, with image_report_two and ll_report_one both absent, the
    // exception names image_report_two because it is checked earlier.
    missingId: {
      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      // The report images are searched in the order five, four, one, six, three, two, not in
      // numeric order.
      id = R.id.image_report_five;
      ImageView imageReportFive = ViewBindings.findChildViewById(rootView, id);
      if (imageReportFive == null) {
        break missingId;
      }

      id = R.id.image_report_four;
      ImageView imageReportFour = ViewBindings.findChildViewById(rootView, id);
      if (imageReportFour == null) {
        break missingId;
      }

      id = R.id.image_report_one;
      ImageView imageReportOne = ViewBindings.findChildViewById(rootView, id);
      if (imageReportOne == null) {
        break missingId;
      }

      id = R.id.image_report_six;
      ImageView imageReportSix = ViewBindings.findChildViewById(rootView, id);
      if (imageReportSix == null) {
        break missingId;
      }

      id = R.id.image_report_three;
      ImageView imageReportThree = ViewBindings.findChildViewById(rootView, id);
      if (imageReportThree == null) {
        break missingId;
      }

      id = R.id.image_report_two;
      ImageView imageReportTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageReportTwo == null) {
        break missingId;
      }

      id = R.id.image_target_user_avatar;
      RoundImageView imageTargetUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageTargetUserAvatar == null) {
        break missingId;
      }

      // The six ll_report rows follow the same alphabetical order as the images.
      id = R.id.ll_report_five;
      LinearLayout llReportFive = ViewBindings.findChildViewById(rootView, id);
      if (llReportFive == null) {
        break missingId;
      }

      id = R.id.ll_report_four;
      LinearLayout llReportFour = ViewBindings.findChildViewById(rootView, id);
      if (llReportFour == null) {
        break missingId;
      }

      id = R.id.ll_report_one;
      LinearLayout llReportOne = ViewBindings.findChildViewById(rootView, id);
      if (llReportOne == null) {
        break missingId;
      }

      id = R.id.ll_report_six;
      LinearLayout llReportSix = ViewBindings.findChildViewById(rootView, id);
      if (llReportSix == null) {
        break missingId;
      }

      id = R.id.ll_report_three;
      LinearLayout llReportThree = ViewBindings.findChildViewById(rootView, id);
      if (llReportThree == null) {
        break missingId;
      }

      id = R.id.ll_report_two;
      LinearLayout llReportTwo = ViewBindings.findChildViewById(rootView, id);
      if (llReportTwo == null) {
        break missingId;
      }

      // Only the RecyclerView's presence is checked; nothing about its content or item count is.
      id = R.id.recycler_report_photo;
      RecyclerView recyclerReportPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReportPhoto == null) {
        break missingId;
      }

      id = R.id.text_content_num;
      TextView textContentNum = ViewBindings.findChildViewById(rootView, id);
      if (textContentNum == null) {
        break missingId;
      }

      id = R.id.text_determine;
      ShapeTextView textDetermine = ViewBindings.findChildViewById(rootView, id);
      if (textDetermine == null) {
        break missingId;
      }

      id = R.id.text_target_user_name;
      TextView textTargetUserName = ViewBindings.findChildViewById(rootView, id);
      if (textTargetUserName == null) {
        break missingId;
      }

      id = R.id.text_target_user_no;
      TextView textTargetUserNo = ViewBindings.findChildViewById(rootView, id);
      if (textTargetUserNo == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups succeed, so a root that is not a
      // NestedScrollView surfaces as ClassCastException only when every child is present.
      return new LayoutUserReportPpBinding((NestedScrollView) rootView, editContent,
          imageReportFive, imageReportFour, imageReportOne, imageReportSix, imageReportThree,
          imageReportTwo, imageTargetUserAvatar, llReportFive, llReportFour, llReportOne,
          llReportSix, llReportThree, llReportTwo, recyclerReportPhoto, textContentNum,
          textDetermine, textTargetUserName, textTargetUserNo);
    }
    // getResourceName turns the stored id back into its full package:id/name form, for example
    // ending in id/text_target_user_no when that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
