/*
 * Holds direct references to the views of the activity_upload_dynamic layout, so callers can reach
 * them without repeated lookups. A caller gets an instance from inflate, which builds the layout
 * and hands its root to bind, or from bind on a view that is already inflated. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. Only when all thirteen children are found does it build the object.
 * Every field is final and set once in the private constructor, so an instance never points at a
 * different view later.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrenex.android.R;

public final class ActivityUploadDynamicBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is ConstraintLayout rather than
   * View, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout addTopic;

  @NonNull
  public final GridView albumGridView;

  @NonNull
  public final ImageView delTopic;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView imgBackOther;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final View statisBarSpace;

  @NonNull
  public final TextView tevConfirm;

  @NonNull
  public final TextView tevContentLength;

  @NonNull
  public final TextView tevTitle;

  @NonNull
  public final TextView topic;

  @NonNull
  public final ShapeLinearLayout topicLayout;

  private ActivityUploadDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout addTopic, @NonNull GridView albumGridView,
      @NonNull ImageView delTopic, @NonNull EditText editContent, @NonNull ImageView imgBackOther,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout llEdit,
      @NonNull View statisBarSpace, @NonNull TextView tevConfirm, @NonNull TextView tevContentLength,
      @NonNull TextView tevTitle, @NonNull TextView topic, @NonNull ShapeLinearLayout topicLayout) {
    this.rootView = rootView;
    this.addTopic = addTopic;
    this.albumGridView = albumGridView;
    this.delTopic = delTopic;
    this.editContent = editContent;
    this.imgBackOther = imgBackOther;
    this.layoutTitle = layoutTitle;
    this.llEdit = llEdit;
    this.statisBarSpace = statisBarSpace;
    this.tevConfirm = tevConfirm;
    this.tevContentLength = tevContentLength;
    this.tevTitle = tevTitle;
    this.topic = topic;
    this.topicLayout = topicLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from any container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityUploadDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only lets the root's layout params be
   * created for that container. When attachToParent is true, parent must be non-null, because
   * addView is then called on it directly.
   */
  @NonNull
  public static ActivityUploadDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upload_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root, a ConstraintLayout, or the cast at the end throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityUploadDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break out of this block leaves id holding the
    // first missing view. For example, if addTopic is found but album_grid_view is not, id equals
    // R.id.album_grid_view when the block exits, the message names that entry, and the later ids
    // are never searched.
    missingId: {
      id = R.id.addTopic;
      ShapeLinearLayout addTopic = ViewBindings.findChildViewById(rootView, id);
      if (addTopic == null) {
        break missingId;
      }

      id = R.id.album_grid_view;
      GridView albumGridView = ViewBindings.findChildViewById(rootView, id);
      if (albumGridView == null) {
        break missingId;
      }

      id = R.id.delTopic;
      ImageView delTopic = ViewBindings.findChildViewById(rootView, id);
      if (delTopic == null) {
        break missingId;
      }

      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.img_back_other;
      ImageView imgBackOther = ViewBindings.findChildViewById(rootView, id);
      if (imgBackOther == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.statisBarSpace;
      View statisBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statisBarSpace == null) {
        break missingId;
      }

      id = R.id.tev_confirm;
      TextView tevConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tevConfirm == null) {
        break missingId;
      }

      id = R.id.tev_content_length;
      TextView tevContentLength = ViewBindings.findChildViewById(rootView, id);
      if (tevContentLength == null) {
        break missingId;
      }

      id = R.id.tev_title;
      TextView tevTitle = ViewBindings.findChildViewById(rootView, id);
      if (tevTitle == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.topicLayout;
      ShapeLinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      return new ActivityUploadDynamicBinding((ConstraintLayout) rootView, addTopic, albumGridView,
          delTopic, editContent, imgBackOther, layoutTitle, llEdit, statisBarSpace, tevConfirm,
          tevContentLength, tevTitle, topic, topicLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
