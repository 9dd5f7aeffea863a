/*
 * Binds the base_chat_fragment layout into one object of final non-null fields. The layout is a
 * RelativeLayout holding a message list and its refresh layout, a topics list, panel-switching
 * views, a background image, a mask view, a title view and three nested layouts. inflate builds
 * the tree and passes its root to bind. bind finds every required child in a fixed order and wraps
 * each nested layout in its own binding class. It then either returns the full binding or throws,
 * naming the first id not found. The root is exposed twice: through getRoot and through rlRoot.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.garrenex.android.R;
import com.garrenex.android.view.widget.AutoHidePannelRelativeLayout;
import com.garrenex.android.view.widget.ConversationTitleView;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

public final class BaseChatFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAnimRoot;

  @NonNull
  public final ImageView imageContentBg;

  @NonNull
  public final AutoHidePannelRelativeLayout layoutContent;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RecyclerView rcMessageList;

  /**
   * This SmartRefreshLayout is the io.rong.imkit class, not the com.scwang one that
   * BaomaiOperDialogBinding imports. The two types are not interchangeable.
   */
  @NonNull
  public final SmartRefreshLayout rcRefresh;

  @NonNull
  public final RecyclerView recyclerTopics;

  /**
   * This is the same object as rootView, so getRoot and rlRoot return one view, and changes made
   * through either show on both.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  /**
   * The three fields from here on are bindings of nested layouts. Each one is built by passing the
   * child view found under its id to that binding's bind.
   */
  @NonNull
  public final LayoutConversationBottomActionBinding viewBottomAction;

  @NonNull
  public final LayoutConversationFeatureFloatBinding viewFeatureFloat;

  @NonNull
  public final LayoutConversationInputBinding viewInputContainer;

  /**
   * This is typed as a plain View, so the lookup accepts whatever view type the layout declares
   * under viewMaskBg.
   */
  @NonNull
  public final View viewMaskBg;

  @NonNull
  public final ConversationTitleView viewTitle;

  private BaseChatFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAnimRoot, @NonNull ImageView imageContentBg,
      @NonNull AutoHidePannelRelativeLayout layoutContent, @NonNull PanelContainer panelContainer,
      @NonNull PanelView panelEmotion, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull RecyclerView rcMessageList, @NonNull SmartRefreshLayout rcRefresh,
      @NonNull RecyclerView recyclerTopics, @NonNull RelativeLayout rlRoot,
      @NonNull LayoutConversationBottomActionBinding viewBottomAction,
      @NonNull LayoutConversationFeatureFloatBinding viewFeatureFloat,
      @NonNull LayoutConversationInputBinding viewInputContainer, @NonNull View viewMaskBg,
      @NonNull ConversationTitleView viewTitle) {
    this.rootView = rootView;
    this.flAnimRoot = flAnimRoot;
    this.imageContentBg = imageContentBg;
    this.layoutContent = layoutContent;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.rcMessageList = rcMessageList;
    this.rcRefresh = rcRefresh;
    this.recyclerTopics = recyclerTopics;
    this.rlRoot = rlRoot;
    this.viewBottomAction = viewBottomAction;
    this.viewFeatureFloat = viewFeatureFloat;
    this.viewInputContainer = viewInputContainer;
    this.viewMaskBg = viewMaskBg;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the view is attached afterwards by hand. A
    // true attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.base_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseChatFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run from flAnimRoot to viewTitle, and the first absent view ends the block. For
    // example, if every view exists except panel_emotion, id is R.id.panel_emotion when the
    // exception is built, even if later views are missing too.
    missingId: {
      id = R.id.flAnimRoot;
      FrameLayout flAnimRoot = ViewBindings.findChildViewById(rootView, id);
      if (flAnimRoot == null) {
        break missingId;
      }

      id = R.id.imageContentBg;
      ImageView imageContentBg = ViewBindings.findChildViewById(rootView, id);
      if (imageContentBg == null) {
        break missingId;
      }

      // Resource ids such as layout_content are snake_case while the fields are camelCase.
      // Renaming an id in the layout means changing the constant used here as well.
      id = R.id.layout_content;
      AutoHidePannelRelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_emotion;
      PanelView panelEmotion = ViewBindings.findChildViewById(rootView, id);
      if (panelEmotion == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.rc_message_list;
      RecyclerView rcMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rcMessageList == null) {
        break missingId;
      }

      id = R.id.rc_refresh;
      SmartRefreshLayout rcRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rcRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerTopics;
      RecyclerView recyclerTopics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopics == null) {
        break missingId;
      }

      // rlRoot is not looked up, because findChildViewById searches only the root's children and
      // never the root itself. It is taken from a cast instead. A root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining lookups run.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.view_bottom_action;
      View viewBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomAction == null) {
        break missingId;
      }
      // Each nested binding is created as soon as its view is found. A later failed lookup
      // therefore discards any nested bindings already built.
      LayoutConversationBottomActionBinding binding_viewBottomAction = LayoutConversationBottomActionBinding.bind(viewBottomAction);

      id = R.id.view_feature_float;
      View viewFeatureFloat = ViewBindings.findChildViewById(rootView, id);
      if (viewFeatureFloat == null) {
        break missingId;
      }
      LayoutConversationFeatureFloatBinding binding_viewFeatureFloat = LayoutConversationFeatureFloatBinding.bind(viewFeatureFloat);

      id = R.id.view_input_container;
      View viewInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewInputContainer == null) {
        break missingId;
      }
      LayoutConversationInputBinding binding_viewInputContainer = LayoutConversationInputBinding.bind(viewInputContainer);

      id = R.id.viewMaskBg;
      View viewMaskBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskBg == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      ConversationTitleView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and this cast gives the same object as rlRoot.
      return new BaseChatFragmentBinding((RelativeLayout) rootView, flAnimRoot, imageContentBg,
          layoutContent, panelContainer, panelEmotion, panelSwitchLayout, rcMessageList, rcRefresh,
          recyclerTopics, rlRoot, binding_viewBottomAction, binding_viewFeatureFloat,
          binding_viewInputContainer, viewMaskBg, viewTitle);
    }
    // The full qualified resource name is appended to the fixed prefix, so the message identifies
    // the exact missing id even when different layouts reuse an entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
