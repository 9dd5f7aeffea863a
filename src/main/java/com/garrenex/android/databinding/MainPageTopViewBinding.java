/*
 * Inflates or wraps the main_page_top_view layout and keeps direct references to its banner pager,
 * two RelativeLayout rank containers and five RoundImageView children for each. There are two
 * entry points: inflate builds the view tree and passes its root to bind, or a caller with an
 * existing root calls bind directly. Because the constructor is private, bind is the only place a
 * binding is created, and only after every child has been found. All references are final, so a
 * binding stays tied to the one tree it was built from.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrenex.android.R;
import com.garrenex.android.view.widget.RoundImageView;
import com.zhpan.bannerview.BannerViewPager;

public final class MainPageTopViewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a ConstraintLayout rather than a plain View, which is
   * the type the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager mainPageBanner;

  @NonNull
  public final RelativeLayout meiliRank;

  @NonNull
  public final RoundImageView meiliUser1;

  @NonNull
  public final RoundImageView meiliUser2;

  @NonNull
  public final RoundImageView meiliUser3;

  @NonNull
  public final RoundImageView meiliUser4;

  @NonNull
  public final RoundImageView meiliUser5;

  @NonNull
  public final RelativeLayout richRank;

  @NonNull
  public final RoundImageView richUser1;

  @NonNull
  public final RoundImageView richUser2;

  @NonNull
  public final RoundImageView richUser3;

  @NonNull
  public final RoundImageView richUser4;

  @NonNull
  public final RoundImageView richUser5;

  /**
   * Only bind calls this, so every field is non-null from the moment a binding exists.
   */
  private MainPageTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager mainPageBanner, @NonNull RelativeLayout meiliRank,
      @NonNull RoundImageView meiliUser1, @NonNull RoundImageView meiliUser2,
      @NonNull RoundImageView meiliUser3, @NonNull RoundImageView meiliUser4,
      @NonNull RoundImageView meiliUser5, @NonNull RelativeLayout richRank,
      @NonNull RoundImageView richUser1, @NonNull RoundImageView richUser2,
      @NonNull RoundImageView richUser3, @NonNull RoundImageView richUser4,
      @NonNull RoundImageView richUser5) {
    this.rootView = rootView;
    this.mainPageBanner = mainPageBanner;
    this.meiliRank = meiliRank;
    this.meiliUser1 = meiliUser1;
    this.meiliUser2 = meiliUser2;
    this.meiliUser3 = meiliUser3;
    this.meiliUser4 = meiliUser4;
    this.meiliUser5 = meiliUser5;
    this.richRank = richRank;
    this.richUser1 = richUser1;
    this.richUser2 = richUser2;
    this.richUser3 = richUser3;
    this.richUser4 = richUser4;
    this.richUser5 = richUser5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root and nothing
    // is attached; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the returned view is the layout's own root and not the
    // parent; a given parent only supplies layout params. When attachToParent is true, parent must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.main_page_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageTopViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in the outer variable before searching, so a break leaves id
    // naming exactly the view that was absent. Lookups run in field order and stop at the first
    // miss. For example, if mainPageBanner is found but meiliRank is not, id still holds
    // R.id.meiliRank when control reaches the throw.
    missingId: {
      id = R.id.mainPageBanner;
      BannerViewPager mainPageBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainPageBanner == null) {
        break missingId;
      }

      id = R.id.meiliRank;
      RelativeLayout meiliRank = ViewBindings.findChildViewById(rootView, id);
      if (meiliRank == null) {
        break missingId;
      }

      id = R.id.meiliUser1;
      RoundImageView meiliUser1 = ViewBindings.findChildViewById(rootView, id);
      if (meiliUser1 == null) {
        break missingId;
      }

      id = R.id.meiliUser2;
      RoundImageView meiliUser2 = ViewBindings.findChildViewById(rootView, id);
      if (meiliUser2 == null) {
        break missingId;
      }

      id = R.id.meiliUser3;
      RoundImageView meiliUser3 = ViewBindings.findChildViewById(rootView, id);
      if (meiliUser3 == null) {
        break missingId;
      }

      id = R.id.meiliUser4;
      RoundImageView meiliUser4 = ViewBindings.findChildViewById(rootView, id);
      if (meiliUser4 == null) {
        break missingId;
      }

      id = R.id.meiliUser5;
      RoundImageView meiliUser5 = ViewBindings.findChildViewById(rootView, id);
      if (meiliUser5 == null) {
        break missingId;
      }

      id = R.id.richRank;
      RelativeLayout richRank = ViewBindings.findChildViewById(rootView, id);
      if (richRank == null) {
        break missingId;
      }

      id = R.id.richUser1;
      RoundImageView richUser1 = ViewBindings.findChildViewById(rootView, id);
      if (richUser1 == null) {
        break missingId;
      }

      id = R.id.richUser2;
      RoundImageView richUser2 = ViewBindings.findChildViewById(rootView, id);
      if (richUser2 == null) {
        break missingId;
      }

      id = R.id.richUser3;
      RoundImageView richUser3 = ViewBindings.findChildViewById(rootView, id);
      if (richUser3 == null) {
        break missingId;
      }

      id = R.id.richUser4;
      RoundImageView richUser4 = ViewBindings.findChildViewById(rootView, id);
      if (richUser4 == null) {
        break missingId;
      }

      id = R.id.richUser5;
      RoundImageView richUser5 = ViewBindings.findChildViewById(rootView, id);
      if (richUser5 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout; any other root type fails here with ClassCastException.
      return new MainPageTopViewBinding((ConstraintLayout) rootView, mainPageBanner, meiliRank,
          meiliUser1, meiliUser2, meiliUser3, meiliUser4, meiliUser5, richRank, richUser1,
          richUser2, richUser3, richUser4, richUser5);
    }
    // Turns the numeric id into its resource name, so the message reads as the id in the layout,
    // for example ending in id/meiliRank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
