/*
 * Binds the activity_user_data_edit layout: a LinearLayout root whose children include text and
 * edit fields, two radio buttons in a radio group, a round image view, a save button, a scroll
 * view and a title bar. inflate builds the layout and passes its root to bind. bind searches for
 * sixteen children by id in a fixed order and throws on the first one that is absent; otherwise it
 * passes them all to the private constructor. The title entry differs from the others: the found
 * view is wrapped by ActionBarBinding.bind, so that field is a nested binding rather than a single
 * view.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

public final class ActivityUserDataEditBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as LinearLayout, the type that bind casts the
   * root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final ShapeLinearLayout birthdayLayout;

  @NonNull
  public final RadioButton femaleRadioButton;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final ShapeLinearLayout nickLayout;

  @NonNull
  public final EditText nickName;

  @NonNull
  public final EditText personSign;

  @NonNull
  public final RoundImageView pic;

  @NonNull
  public final RelativeLayout picLayout;

  @NonNull
  public final ShapeButton saveConfigure;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeLinearLayout sexLayout;

  @NonNull
  public final RadioGroup sexRadioGroup;

  /**
   * Not a view but the binding built from the view found under R.id.title; its own fields reach
   * that view's children.
   */
  @NonNull
  public final ActionBarBinding title;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final ShapeLinearLayout wishLayout;

  private ActivityUserDataEditBinding(@NonNull LinearLayout rootView, @NonNull TextView birthday,
      @NonNull ShapeLinearLayout birthdayLayout, @NonNull RadioButton femaleRadioButton,
      @NonNull RadioButton maleRadioButton, @NonNull ShapeLinearLayout nickLayout,
      @NonNull EditText nickName, @NonNull EditText personSign, @NonNull RoundImageView pic,
      @NonNull RelativeLayout picLayout, @NonNull ShapeButton saveConfigure,
      @NonNull NestedScrollView scrollView, @NonNull ShapeLinearLayout sexLayout,
      @NonNull RadioGroup sexRadioGroup, @NonNull ActionBarBinding title, @NonNull View viewStatus,
      @NonNull ShapeLinearLayout wishLayout) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayLayout = birthdayLayout;
    this.femaleRadioButton = femaleRadioButton;
    this.maleRadioButton = maleRadioButton;
    this.nickLayout = nickLayout;
    this.nickName = nickName;
    this.personSign = personSign;
    this.pic = pic;
    this.picLayout = picLayout;
    this.saveConfigure = saveConfigure;
    this.scrollView = scrollView;
    this.sexLayout = sexLayout;
    this.sexRadioGroup = sexRadioGroup;
    this.title = title;
    this.viewStatus = viewStatus;
    this.wishLayout = wishLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityUserDataEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root by itself, and parent, if given, only supplies layout
   * params. With attachToParent true the root is added to parent explicitly, so parent must not be
   * null in that case.
   */
  @NonNull
  public static ActivityUserDataEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_data_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout at the end requires rootView to be this layout's root; any other root
   * type throws ClassCastException once every lookup has passed.
   */
  @NonNull
  public static ActivityUserDataEditBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so on a break it names the first view not found. If
    // birthday, birthdayLayout and both radio buttons exist but nickLayout does not, the block
    // exits with id equal to R.id.nickLayout, and no later view is searched.
    missingId: {
      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthdayLayout;
      ShapeLinearLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.femaleRadioButton;
      RadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.maleRadioButton;
      RadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.nickLayout;
      ShapeLinearLayout nickLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.nickName;
      EditText nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.personSign;
      EditText personSign = ViewBindings.findChildViewById(rootView, id);
      if (personSign == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.picLayout;
      RelativeLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.saveConfigure;
      ShapeButton saveConfigure = ViewBindings.findChildViewById(rootView, id);
      if (saveConfigure == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sexLayout;
      ShapeLinearLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sexRadioGroup;
      RadioGroup sexRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sexRadioGroup == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because it is handed whole to ActionBarBinding.bind rather than
      // stored as a widget of a fixed type.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs before viewStatus and wishLayout are searched, so anything ActionBarBinding.bind
      // throws surfaces ahead of a missing-id error for those two.
      ActionBarBinding binding_title = ActionBarBinding.bind(title);

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.wishLayout;
      ShapeLinearLayout wishLayout = ViewBindings.findChildViewById(rootView, id);
      if (wishLayout == null) {
        break missingId;
      }

      return new ActivityUserDataEditBinding((LinearLayout) rootView, birthday, birthdayLayout,
          femaleRadioButton, maleRadioButton, nickLayout, nickName, personSign, pic, picLayout,
          saveConfigure, scrollView, sexLayout, sexRadioGroup, binding_title, viewStatus,
          wishLayout);
    }
    // The id left by the failed step is turned into its full package:type/entry resource name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
