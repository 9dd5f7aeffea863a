/*
 * Gives typed access to six views of the fragment_plaza_main layout, rooted at a RelativeLayout,
 * among them a TabLayout and a ViewPager2. inflate builds the tree and calls bind, which finds
 * each id in field order and constructs the binding only if all exist, otherwise throwing a
 * NullPointerException naming the first missing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrenex.android.R;

public final class FragmentPlazaMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names are camel case while three of their ids are snake case: llContent comes from
     * R.id.ll_content, tabLayout from R.id.tab_layout, viewPager from R.id.view_pager.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView publishDynamic;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView topBg;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Declared as plain View, so any view class at R.id.viewStatus satisfies bind.
     */
    @NonNull
    public final View viewStatus;

    private FragmentPlazaMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llContent,
            @NonNull TextView publishDynamic, @NonNull TabLayout tabLayout, @NonNull ImageView topBg,
            @NonNull ViewPager2 viewPager, @NonNull View viewStatus) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.publishDynamic = publishDynamic;
        this.tabLayout = tabLayout;
        this.topBg = topBg;
        this.viewPager = viewPager;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlazaMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlazaMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned View as the inflated RelativeLayout rather than parent, which
        // bind needs for its cast.
        View root = inflater.inflate(R.layout.fragment_plaza_main, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlazaMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup so the break leaves it naming the first view not found.
        missingId: {
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.publishDynamic;
            TextView publishDynamic = ViewBindings.findChildViewById(rootView, id);
            if (publishDynamic == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topBg;
            ImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewStatus;
            View viewStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewStatus == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after all six ids resolve.
            return new FragmentPlazaMainBinding((RelativeLayout) rootView, llContent, publishDynamic, tabLayout,
                    topBg, viewPager, viewStatus);
        }
        // Turns the id left by the break into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
