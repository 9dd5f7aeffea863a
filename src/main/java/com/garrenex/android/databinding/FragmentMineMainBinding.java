/*
 * Gives typed, non-null access to the fourteen views of the fragment_mine_main layout, whose root
 * is a NestedScrollView. Callers get an instance either from inflate, which builds the view tree
 * and hands it to bind, or from bind on a tree they already hold. bind looks up each child id in
 * field order and passes the results to the private constructor, with the root cast to
 * NestedScrollView, so every field of a returned instance refers to a real view. If any id is
 * absent, no instance is made and a NullPointerException naming that id is thrown.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garrenex.android.view.widget.HeadFrameImageView;

public final class FragmentMineMainBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as NestedScrollView instead of
     * the plain View that ViewBinding declares.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView coinValue;

    @NonNull
    public final TextView cuteNo;

    @NonNull
    public final HeadFrameImageView imageAvatar;

    @NonNull
    public final ImageView imageCompleteUserGuide;

    @NonNull
    public final TextView level;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout llTag;

    @NonNull
    public final TextView myAsset;

    @NonNull
    public final TextView payLevel;

    /**
     * Typed as ShapeTextView, so the view found at R.id.rechargeBtn must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ShapeTextView rechargeBtn;

    @NonNull
    public final ImageView sexImg;

    @NonNull
    public final View statusBar;

    @NonNull
    public final TextView textId;

    @NonNull
    public final TextView textName;

    private FragmentMineMainBinding(@NonNull NestedScrollView rootView, @NonNull TextView coinValue,
            @NonNull TextView cuteNo, @NonNull HeadFrameImageView imageAvatar,
            @NonNull ImageView imageCompleteUserGuide, @NonNull TextView level, @NonNull RecyclerView list,
            @NonNull LinearLayout llTag, @NonNull TextView myAsset, @NonNull TextView payLevel,
            @NonNull ShapeTextView rechargeBtn, @NonNull ImageView sexImg, @NonNull View statusBar,
            @NonNull TextView textId, @NonNull TextView textName) {
        this.rootView = rootView;
        this.coinValue = coinValue;
        this.cuteNo = cuteNo;
        this.imageAvatar = imageAvatar;
        this.imageCompleteUserGuide = imageCompleteUserGuide;
        this.level = level;
        this.list = list;
        this.llTag = llTag;
        this.myAsset = myAsset;
        this.payLevel = payLevel;
        this.rechargeBtn = rechargeBtn;
        this.sexImg = sexImg;
        this.statusBar = statusBar;
        this.textId = textId;
        this.textName = textName;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root is inflated without a container to
        // derive layout parameters from; use the three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false so that LayoutInflater returns the new root
        // itself rather than parent; parent is still passed so the root gets layout parameters
        // suited to it.
        View root = inflater.inflate(R.layout.fragment_mine_main, parent, false);
        // Attachment is done by hand after inflation, so attachToParent true needs a non-null
        // parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing id throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMineMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id before its lookup, so when a lookup returns null the break
        // leaves the block with id naming the missing view; only the first missing view in field
        // order is reported.
        missingId: {
            id = R.id.coinValue;
            // findChildViewById searches below rootView, and its result is assigned into the
            // declared local type, so a view of another class under this id throws
            // ClassCastException here rather than reaching the null check.
            TextView coinValue = ViewBindings.findChildViewById(rootView, id);
            if (coinValue == null) {
                break missingId;
            }

            id = R.id.cuteNo;
            TextView cuteNo = ViewBindings.findChildViewById(rootView, id);
            if (cuteNo == null) {
                break missingId;
            }

            id = R.id.imageAvatar;
            HeadFrameImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.imageCompleteUserGuide;
            ImageView imageCompleteUserGuide = ViewBindings.findChildViewById(rootView, id);
            if (imageCompleteUserGuide == null) {
                break missingId;
            }

            id = R.id.level;
            TextView level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.llTag;
            LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
            if (llTag == null) {
                break missingId;
            }

            id = R.id.myAsset;
            TextView myAsset = ViewBindings.findChildViewById(rootView, id);
            if (myAsset == null) {
                break missingId;
            }

            id = R.id.payLevel;
            TextView payLevel = ViewBindings.findChildViewById(rootView, id);
            if (payLevel == null) {
                break missingId;
            }

            id = R.id.rechargeBtn;
            ShapeTextView rechargeBtn = ViewBindings.findChildViewById(rootView, id);
            if (rechargeBtn == null) {
                break missingId;
            }

            id = R.id.sexImg;
            ImageView sexImg = ViewBindings.findChildViewById(rootView, id);
            if (sexImg == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.textId;
            TextView textId = ViewBindings.findChildViewById(rootView, id);
            if (textId == null) {
                break missingId;
            }

            id = R.id.textName;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a NestedScrollView fails with
            // ClassCastException only after all fourteen ids were found.
            return new FragmentMineMainBinding((NestedScrollView) rootView, coinValue, cuteNo, imageAvatar,
                    imageCompleteUserGuide, level, list, llTag, myAsset, payLevel, rechargeBtn, sexImg, statusBar,
                    textId, textName);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
