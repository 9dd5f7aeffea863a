/*
 * Gives typed, named access to every view of the activity_new_user_guide layout, whose root is a
 * RelativeLayout. The inflate overloads build the view tree from that layout and pass its root to
 * bind. Bind finds each required child by id, wraps the two included sub-layouts in their own
 * binding objects, and hands everything to the private constructor. Every reference is fixed at
 * construction, so an instance either holds all of its views or is never created, because bind
 * throws as soon as one id cannot be found. Callers use getRoot for the tree itself and the public
 * fields for the individual views.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot. Instances come
 * only from inflate or bind because the constructor is private, and they keep no state beyond the
 * references set there.
 */
public final class ActivityNewUserGuideBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. Bind casts the view passed to it to
   * RelativeLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView action;

  /**
   * Typed as plain View, like the other mask fields below, so any view class carrying this id
   * satisfies bind, and only View methods are available without a cast.
   */
  @NonNull
  public final View bottomMask;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * fastItem, fastItem2 and fastItem3 are separate ids of the same ShapeTextView type, and nothing
   * in the types tells them apart. Code that picks one by number must map the number to the field
   * itself.
   */
  @NonNull
  public final ShapeTextView fastItem;

  @NonNull
  public final ShapeTextView fastItem2;

  @NonNull
  public final ShapeTextView fastItem3;

  @NonNull
  public final ImageView fastItemTips;

  @NonNull
  public final ConstraintLayout fastLayout1;

  @NonNull
  public final ConstraintLayout fastLayout2;

  @NonNull
  public final ConstraintLayout fastLayout3;

  @NonNull
  public final ShapeTextView fastMsg1;

  @NonNull
  public final ShapeTextView fastMsg2;

  @NonNull
  public final ShapeTextView fastMsg3;

  @NonNull
  public final TextView fastMyMsg1;

  @NonNull
  public final RoundImageView fastMypic1;

  @NonNull
  public final RoundImageView fastPic1;

  @NonNull
  public final RoundImageView fastPic2;

  @NonNull
  public final RoundImageView fastPic3;

  @NonNull
  public final TextView fastProfitValue1;

  @NonNull
  public final TextView fastProfitValue2;

  @NonNull
  public final TextView fastProfitValue3;

  @NonNull
  public final ConstraintLayout fastSndMsgLayout1;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageContentBg;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final View maskBgStep1;

  @NonNull
  public final ShapeTextView msg1;

  @NonNull
  public final ShapeTextView msg2;

  @NonNull
  public final ShapeTextView msg3;

  @NonNull
  public final ConstraintLayout msgLayout1;

  @NonNull
  public final ConstraintLayout msgLayout2;

  @NonNull
  public final ConstraintLayout msgLayout3;

  @NonNull
  public final TextView myMsg1;

  @NonNull
  public final RoundImageView mypic1;

  @NonNull
  public final RoundImageView pic1;

  @NonNull
  public final RoundImageView pic2;

  @NonNull
  public final RoundImageView pic3;

  @NonNull
  public final TextView profitValue1;

  @NonNull
  public final TextView profitValue2;

  @NonNull
  public final TextView profitValue3;

  /**
   * Typed as ScrollView, so changing this element in the layout to another container class makes
   * bind fail when it assigns the lookup result.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View shortFastMaskBg;

  @NonNull
  public final View shortFastMaskBgTop;

  @NonNull
  public final RelativeLayout shortFastMsgLayout;

  @NonNull
  public final ImageView sndMsgGetAwardItemTips;

  /**
   * This and sndMsgGetAwardItemTipsMaskbBg1 are two distinct required ids, and removing either
   * from the layout makes bind throw.
   */
  @NonNull
  public final View sndMsgGetAwardItemTipsMaskbBg;

  @NonNull
  public final View sndMsgGetAwardItemTipsMaskbBg1;

  @NonNull
  public final ConstraintLayout sndMsgLayout1;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView time;

  /**
   * Not a View but the binding object of an included layout. Its root and inner views are reached
   * through this object, which bind builds from the view with id view_bottom_action.
   */
  @NonNull
  public final LayoutConversationBottomActionBinding viewBottomAction;

  /**
   * Also an included layout's binding, built by bind from the view with id view_input_container.
   * It is separate from inputLayout and viewInputContainerMaskBg, which are looked up on their
   * own.
   */
  @NonNull
  public final LayoutConversationInputBinding viewInputContainer;

  @NonNull
  public final View viewInputContainerMaskBg;

  /**
   * Bound from the id view_mask_bg, not viewMaskBg. Field names are camel-cased from the ids, so
   * search the layout by the underscored name.
   */
  @NonNull
  public final View viewMaskBg;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null at
   * runtime. Many neighbouring parameters share a type, such as three ShapeTextView items and
   * three RoundImageView pictures. A reordered argument at the call in bind would therefore still
   * compile yet store the wrong view in a field.
   */
  private ActivityNewUserGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView action,
      @NonNull View bottomMask, @NonNull LinearLayout contentLayout,
      @NonNull ShapeTextView fastItem, @NonNull ShapeTextView fastItem2,
      @NonNull ShapeTextView fastItem3, @NonNull ImageView fastItemTips,
      @NonNull ConstraintLayout fastLayout1, @NonNull ConstraintLayout fastLayout2,
      @NonNull ConstraintLayout fastLayout3, @NonNull ShapeTextView fastMsg1,
      @NonNull ShapeTextView fastMsg2, @NonNull ShapeTextView fastMsg3,
      @NonNull TextView fastMyMsg1, @NonNull RoundImageView fastMypic1,
      @NonNull RoundImageView fastPic1, @NonNull RoundImageView fastPic2,
      @NonNull RoundImageView fastPic3, @NonNull TextView fastProfitValue1,
      @NonNull TextView fastProfitValue2, @NonNull TextView fastProfitValue3,
      @NonNull ConstraintLayout fastSndMsgLayout1, @NonNull FrameLayout flTitle,
      @NonNull ImageView imageBack, @NonNull ImageView imageContentBg,
      @NonNull RelativeLayout inputLayout, @NonNull View maskBgStep1, @NonNull ShapeTextView msg1,
      @NonNull ShapeTextView msg2, @NonNull ShapeTextView msg3, @NonNull ConstraintLayout msgLayout1,
      @NonNull ConstraintLayout msgLayout2, @NonNull ConstraintLayout msgLayout3,
      @NonNull TextView myMsg1, @NonNull RoundImageView mypic1, @NonNull RoundImageView pic1,
      @NonNull RoundImageView pic2, @NonNull RoundImageView pic3, @NonNull TextView profitValue1,
      @NonNull TextView profitValue2, @NonNull TextView profitValue3, @NonNull ScrollView scrollView,
      @NonNull View shortFastMaskBg, @NonNull View shortFastMaskBgTop,
      @NonNull RelativeLayout shortFastMsgLayout, @NonNull ImageView sndMsgGetAwardItemTips,
      @NonNull View sndMsgGetAwardItemTipsMaskbBg, @NonNull View sndMsgGetAwardItemTipsMaskbBg1,
      @NonNull ConstraintLayout sndMsgLayout1, @NonNull TextView textTitle, @NonNull TextView time,
      @NonNull LayoutConversationBottomActionBinding viewBottomAction,
      @NonNull LayoutConversationInputBinding viewInputContainer,
      @NonNull View viewInputContainerMaskBg, @NonNull View viewMaskBg) {
    // These are plain assignments with no checks, so the non-null guarantee rests entirely on
    // bind.
    this.rootView = rootView;
    this.action = action;
    this.bottomMask = bottomMask;
    this.contentLayout = contentLayout;
    this.fastItem = fastItem;
    this.fastItem2 = fastItem2;
    this.fastItem3 = fastItem3;
    this.fastItemTips = fastItemTips;
    this.fastLayout1 = fastLayout1;
    this.fastLayout2 = fastLayout2;
    this.fastLayout3 = fastLayout3;
    this.fastMsg1 = fastMsg1;
    this.fastMsg2 = fastMsg2;
    this.fastMsg3 = fastMsg3;
    this.fastMyMsg1 = fastMyMsg1;
    this.fastMypic1 = fastMypic1;
    this.fastPic1 = fastPic1;
    this.fastPic2 = fastPic2;
    this.fastPic3 = fastPic3;
    this.fastProfitValue1 = fastProfitValue1;
    this.fastProfitValue2 = fastProfitValue2;
    this.fastProfitValue3 = fastProfitValue3;
    this.fastSndMsgLayout1 = fastSndMsgLayout1;
    this.flTitle = flTitle;
    this.imageBack = imageBack;
    this.imageContentBg = imageContentBg;
    this.inputLayout = inputLayout;
    this.maskBgStep1 = maskBgStep1;
    this.msg1 = msg1;
    this.msg2 = msg2;
    this.msg3 = msg3;
    this.msgLayout1 = msgLayout1;
    this.msgLayout2 = msgLayout2;
    this.msgLayout3 = msgLayout3;
    this.myMsg1 = myMsg1;
    this.mypic1 = mypic1;
    this.pic1 = pic1;
    this.pic2 = pic2;
    this.pic3 = pic3;
    this.profitValue1 = profitValue1;
    this.profitValue2 = profitValue2;
    this.profitValue3 = profitValue3;
    this.scrollView = scrollView;
    this.shortFastMaskBg = shortFastMaskBg;
    this.shortFastMaskBgTop = shortFastMaskBgTop;
    this.shortFastMsgLayout = shortFastMsgLayout;
    this.sndMsgGetAwardItemTips = sndMsgGetAwardItemTips;
    this.sndMsgGetAwardItemTipsMaskbBg = sndMsgGetAwardItemTipsMaskbBg;
    this.sndMsgGetAwardItemTipsMaskbBg1 = sndMsgGetAwardItemTipsMaskbBg1;
    this.sndMsgLayout1 = sndMsgLayout1;
    this.textTitle = textTitle;
    this.time = time;
    this.viewBottomAction = viewBottomAction;
    this.viewInputContainer = viewInputContainer;
    this.viewInputContainerMaskBg = viewInputContainerMaskBg;
    this.viewMaskBg = viewMaskBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, narrowing the ViewBinding return type so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build LayoutParams for the root. The root's layout_
    // attributes from XML are therefore not applied until it is added to a container that supplies
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutParams can be built from it. Attach stays false so
    // that inflate returns the layout's own root instead of the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_new_user_guide, parent, false);
    // Attaching is done here by hand instead of by the inflater. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a required view is missing, bind throws, but the root has
    // already been added to parent and stays there.
    return bind(root);
  }

  /**
   * Requires every listed id to exist somewhere beneath rootView, since findChildViewById searches
   * its descendants. Each result is assigned to a typed local, so a view with the right id but
   * another class fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityNewUserGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A labeled block replaces a long chain of nested ifs: any failed lookup breaks out past the
    // return to the throw below, with id still holding the id that failed. Lookups run in
    // field-name order, so when several views are absent only the first in this sequence is
    // reported. For example, if fastItem2 and msg1 are both missing, the block stops at fastItem2
    // and the message names it.
    missingId: {
      id = R.id.action;
      ImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // Because bottomMask is declared as View, this lookup can fail only through absence, never
      // through a class mismatch.
      id = R.id.bottomMask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fastItem;
      ShapeTextView fastItem = ViewBindings.findChildViewById(rootView, id);
      if (fastItem == null) {
        break missingId;
      }

      id = R.id.fastItem2;
      ShapeTextView fastItem2 = ViewBindings.findChildViewById(rootView, id);
      if (fastItem2 == null) {
        break missingId;
      }

      id = R.id.fastItem3;
      ShapeTextView fastItem3 = ViewBindings.findChildViewById(rootView, id);
      if (fastItem3 == null) {
        break missingId;
      }

      id = R.id.fastItemTips;
      ImageView fastItemTips = ViewBindings.findChildViewById(rootView, id);
      if (fastItemTips == null) {
        break missingId;
      }

      id = R.id.fastLayout1;
      ConstraintLayout fastLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fastLayout1 == null) {
        break missingId;
      }

      id = R.id.fastLayout2;
      ConstraintLayout fastLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fastLayout2 == null) {
        break missingId;
      }

      id = R.id.fastLayout3;
      ConstraintLayout fastLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (fastLayout3 == null) {
        break missingId;
      }

      id = R.id.fastMsg1;
      ShapeTextView fastMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (fastMsg1 == null) {
        break missingId;
      }

      id = R.id.fastMsg2;
      ShapeTextView fastMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (fastMsg2 == null) {
        break missingId;
      }

      id = R.id.fastMsg3;
      ShapeTextView fastMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (fastMsg3 == null) {
        break missingId;
      }

      id = R.id.fastMyMsg1;
      TextView fastMyMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (fastMyMsg1 == null) {
        break missingId;
      }

      id = R.id.fastMypic1;
      RoundImageView fastMypic1 = ViewBindings.findChildViewById(rootView, id);
      if (fastMypic1 == null) {
        break missingId;
      }

      id = R.id.fastPic1;
      RoundImageView fastPic1 = ViewBindings.findChildViewById(rootView, id);
      if (fastPic1 == null) {
        break missingId;
      }

      id = R.id.fastPic2;
      RoundImageView fastPic2 = ViewBindings.findChildViewById(rootView, id);
      if (fastPic2 == null) {
        break missingId;
      }

      id = R.id.fastPic3;
      RoundImageView fastPic3 = ViewBindings.findChildViewById(rootView, id);
      if (fastPic3 == null) {
        break missingId;
      }

      id = R.id.fastProfitValue1;
      TextView fastProfitValue1 = ViewBindings.findChildViewById(rootView, id);
      if (fastProfitValue1 == null) {
        break missingId;
      }

      id = R.id.fastProfitValue2;
      TextView fastProfitValue2 = ViewBindings.findChildViewById(rootView, id);
      if (fastProfitValue2 == null) {
        break missingId;
      }

      id = R.id.fastProfitValue3;
      TextView fastProfitValue3 = ViewBindings.findChildViewById(rootView, id);
      if (fastProfitValue3 == null) {
        break missingId;
      }

      id = R.id.fastSndMsgLayout1;
      ConstraintLayout fastSndMsgLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fastSndMsgLayout1 == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageContentBg;
      ImageView imageContentBg = ViewBindings.findChildViewById(rootView, id);
      if (imageContentBg == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.maskBgStep1;
      View maskBgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (maskBgStep1 == null) {
        break missingId;
      }

      id = R.id.msg1;
      ShapeTextView msg1 = ViewBindings.findChildViewById(rootView, id);
      if (msg1 == null) {
        break missingId;
      }

      id = R.id.msg2;
      ShapeTextView msg2 = ViewBindings.findChildViewById(rootView, id);
      if (msg2 == null) {
        break missingId;
      }

      id = R.id.msg3;
      ShapeTextView msg3 = ViewBindings.findChildViewById(rootView, id);
      if (msg3 == null) {
        break missingId;
      }

      id = R.id.msgLayout1;
      ConstraintLayout msgLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout1 == null) {
        break missingId;
      }

      id = R.id.msgLayout2;
      ConstraintLayout msgLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout2 == null) {
        break missingId;
      }

      id = R.id.msgLayout3;
      ConstraintLayout msgLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout3 == null) {
        break missingId;
      }

      id = R.id.myMsg1;
      TextView myMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (myMsg1 == null) {
        break missingId;
      }

      id = R.id.mypic1;
      RoundImageView mypic1 = ViewBindings.findChildViewById(rootView, id);
      if (mypic1 == null) {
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

      id = R.id.pic3;
      RoundImageView pic3 = ViewBindings.findChildViewById(rootView, id);
      if (pic3 == null) {
        break missingId;
      }

      id = R.id.profitValue1;
      TextView profitValue1 = ViewBindings.findChildViewById(rootView, id);
      if (profitValue1 == null) {
        break missingId;
      }

      id = R.id.profitValue2;
      TextView profitValue2 = ViewBindings.findChildViewById(rootView, id);
      if (profitValue2 == null) {
        break missingId;
      }

      id = R.id.profitValue3;
      TextView profitValue3 = ViewBindings.findChildViewById(rootView, id);
      if (profitValue3 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shortFastMaskBg;
      View shortFastMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (shortFastMaskBg == null) {
        break missingId;
      }

      id = R.id.shortFastMaskBgTop;
      View shortFastMaskBgTop = ViewBindings.findChildViewById(rootView, id);
      if (shortFastMaskBgTop == null) {
        break missingId;
      }

      id = R.id.shortFastMsgLayout;
      RelativeLayout shortFastMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortFastMsgLayout == null) {
        break missingId;
      }

      id = R.id.sndMsgGetAwardItemTips;
      ImageView sndMsgGetAwardItemTips = ViewBindings.findChildViewById(rootView, id);
      if (sndMsgGetAwardItemTips == null) {
        break missingId;
      }

      id = R.id.sndMsgGetAwardItemTipsMaskbBg;
      View sndMsgGetAwardItemTipsMaskbBg = ViewBindings.findChildViewById(rootView, id);
      if (sndMsgGetAwardItemTipsMaskbBg == null) {
        break missingId;
      }

      id = R.id.sndMsgGetAwardItemTipsMaskbBg1;
      View sndMsgGetAwardItemTipsMaskbBg1 = ViewBindings.findChildViewById(rootView, id);
      if (sndMsgGetAwardItemTipsMaskbBg1 == null) {
        break missingId;
      }

      id = R.id.sndMsgLayout1;
      ConstraintLayout sndMsgLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (sndMsgLayout1 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The include's root is found by its id and then handed to
      // LayoutConversationBottomActionBinding.bind. The binding returned, not the raw View, goes
      // into the constructor.
      id = R.id.view_bottom_action;
      View viewBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomAction == null) {
        break missingId;
      }
      LayoutConversationBottomActionBinding binding_viewBottomAction = LayoutConversationBottomActionBinding.bind(viewBottomAction);

      // Same pattern for the input include. It runs after the bottom-action include is bound, so
      // if both are missing only view_bottom_action is reported.
      id = R.id.view_input_container;
      View viewInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewInputContainer == null) {
        break missingId;
      }
      LayoutConversationInputBinding binding_viewInputContainer = LayoutConversationInputBinding.bind(viewInputContainer);

      id = R.id.viewInputContainerMaskBg;
      View viewInputContainerMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInputContainerMaskBg == null) {
        break missingId;
      }

      // The id here is view_mask_bg, while the local and field are named viewMaskBg.
      id = R.id.view_mask_bg;
      View viewMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskBg == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast is the one assumption about the
      // root itself: a root other than RelativeLayout throws ClassCastException here, after all
      // children were already found.
      return new ActivityNewUserGuideBinding((RelativeLayout) rootView, action, bottomMask,
          contentLayout, fastItem, fastItem2, fastItem3, fastItemTips, fastLayout1, fastLayout2,
          fastLayout3, fastMsg1, fastMsg2, fastMsg3, fastMyMsg1, fastMypic1, fastPic1, fastPic2,
          fastPic3, fastProfitValue1, fastProfitValue2, fastProfitValue3, fastSndMsgLayout1,
          flTitle, imageBack, imageContentBg, inputLayout, maskBgStep1, msg1, msg2, msg3,
          msgLayout1, msgLayout2, msgLayout3, myMsg1, mypic1, pic1, pic2, pic3, profitValue1,
          profitValue2, profitValue3, scrollView, shortFastMaskBg, shortFastMaskBgTop,
          shortFastMsgLayout, sndMsgGetAwardItemTips, sndMsgGetAwardItemTipsMaskbBg,
          sndMsgGetAwardItemTipsMaskbBg1, sndMsgLayout1, textTitle, time, binding_viewBottomAction,
          binding_viewInputContainer, viewInputContainerMaskBg, viewMaskBg);
    }
    // Turns the numeric id of the failed lookup into its full resource name in the form
    // package:id/name. The message thus shows an entry such as fastItem2 instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to handle a layout mismatch must catch
    // that type. Nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
