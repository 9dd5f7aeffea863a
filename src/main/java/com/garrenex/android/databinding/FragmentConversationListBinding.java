/*
 * Wraps the inflated conversation-list layout, which has a FrameLayout root, and holds typed
 * references to a LinearLayout, a SmartRefreshLayout, a RecyclerView and a nested binding. Both
 * inflate overloads lead into bind. bind is the only place instances are built, because the
 * constructor is private. bind resolves each child by id in a fixed order and throws on the first
 * one it cannot find, so a returned binding always has every field set.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;

import io.rong.imkit.widget.refresh.SmartRefreshLayout;

public final class FragmentConversationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyIcon;

  @NonNull
  public final SmartRefreshLayout rcRefresh;

  /**
   * Holds a nested binding rather than a View: the view found under this id goes to
   * GuideRealPersonAuthTipsBinding.bind, and callers reach its children through that object.
   */
  @NonNull
  public final GuideRealPersonAuthTipsBinding realPersonAuthTips;

  @NonNull
  public final RecyclerView recyclerConversationList;

  private FragmentConversationListBinding(@NonNull FrameLayout rootView,
                                          @NonNull LinearLayout emptyIcon,
                                          @NonNull SmartRefreshLayout rcRefresh,
                                          @NonNull GuideRealPersonAuthTipsBinding realPersonAuthTips,
                                          @NonNull RecyclerView recyclerConversationList) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.rcRefresh = rcRefresh;
    this.realPersonAuthTips = realPersonAuthTips;
    this.recyclerConversationList = recyclerConversationList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout parameters for the root;
    // attaching is a separate step, and a true flag with a null parent fails in parent.addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.emptyIcon;
      LinearLayout emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.rc_refresh;
      SmartRefreshLayout rcRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rcRefresh == null) {
        break missingId;
      }

      id = R.id.realPersonAuthTips;
      // Found as a plain View because only its id matters here; the nested bind runs before
      // recyclerConversationList is searched, so it runs even if the list turns out to be missing.
      View realPersonAuthTips = ViewBindings.findChildViewById(rootView, id);
      if (realPersonAuthTips == null) {
        break missingId;
      }
      GuideRealPersonAuthTipsBinding binding_realPersonAuthTips = GuideRealPersonAuthTipsBinding.bind(realPersonAuthTips);

      id = R.id.recyclerConversationList;
      RecyclerView recyclerConversationList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConversationList == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type raises ClassCastException,
      // but only after all four lookups have succeeded.
      return new FragmentConversationListBinding((FrameLayout) rootView, emptyIcon, rcRefresh,
          binding_realPersonAuthTips, recyclerConversationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
