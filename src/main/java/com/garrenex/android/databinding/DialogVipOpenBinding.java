/*
 * Binds the views of the dialog_vip_open layout to typed final fields for callers that fill in and
 * wire up that layout. Both inflate overloads parse the layout resource and hand its root to bind.
 * bind resolves 24 required children by id in a fixed order, then casts the root to LinearLayout
 * and passes everything to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, and no instance is produced. The binding holds
 * references only, with no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrenex.android.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * constructed binding never holds a null view. Unlike some layouts, the root is exposed only
 * through getRoot, not as a public field.
 */
@SuppressWarnings("ALL")
public final class DialogVipOpenBinding implements ViewBinding {
    /**
     * The layout's top-level view, cast to LinearLayout by bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under id clVipMonth. Like every public field below, it must exist in the inflated
     * tree, or bind throws before any binding is built.
     */
    @NonNull
    public final ConstraintLayout clVipMonth;

    @NonNull
    public final ConstraintLayout clVipWeek;

    @NonNull
    public final ImageView imageAgreePrivacy;

    @NonNull
    public final ImageView imageAliPaySelect;

    @NonNull
    public final ImageView imageWxPaySelect;

    @NonNull
    public final LinearLayout llAliPay;

    @NonNull
    public final LinearLayout llRenewal;

    @NonNull
    public final LinearLayout llWxPay;

    /**
     * Typed as RecyclerView, so the element under id recyclerPrivilege must be a RecyclerView or
     * subclass for the assignment in bind to pass its type check.
     */
    @NonNull
    public final RecyclerView recyclerPrivilege;

    @NonNull
    public final TextView textActivityTime;

    @NonNull
    public final TextView textAgreePrivacy;

    /**
     * One of three fields typed with a library Shape view class, together with viewMonthPriceBg
     * and viewWeekPriceBg. A plain TextView or View under these ids fails the type check in bind.
     */
    @NonNull
    public final ShapeTextView textDiscountLabels;

    @NonNull
    public final TextView textMonthPriceDay;

    @NonNull
    public final TextView textMonthPriceSum;

    @NonNull
    public final TextView textOpenAction;

    @NonNull
    public final TextView textPrivacy;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textWeekPriceDay;

    @NonNull
    public final TextView textWeekPriceSum;

    /**
     * viewBottomBg, viewBottomTop and viewSpace are typed only as View, so any view class under
     * those ids satisfies bind; only presence is checked.
     */
    @NonNull
    public final View viewBottomBg;

    @NonNull
    public final View viewBottomTop;

    @NonNull
    public final ShapeView viewMonthPriceBg;

    @NonNull
    public final View viewSpace;

    @NonNull
    public final ShapeView viewWeekPriceBg;

    /**
     * Private, so bind is the only way to obtain an instance. The arguments follow field
     * declaration order and are stored without checks, because bind has already rejected nulls.
     */
    private DialogVipOpenBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clVipMonth, @NonNull ConstraintLayout clVipWeek,
            @NonNull ImageView imageAgreePrivacy, @NonNull ImageView imageAliPaySelect,
            @NonNull ImageView imageWxPaySelect, @NonNull LinearLayout llAliPay,
            @NonNull LinearLayout llRenewal, @NonNull LinearLayout llWxPay,
            @NonNull RecyclerView recyclerPrivilege, @NonNull TextView textActivityTime,
            @NonNull TextView textAgreePrivacy, @NonNull ShapeTextView textDiscountLabels,
            @NonNull TextView textMonthPriceDay, @NonNull TextView textMonthPriceSum,
            @NonNull TextView textOpenAction, @NonNull TextView textPrivacy,
            @NonNull TextView textTitle, @NonNull TextView textWeekPriceDay,
            @NonNull TextView textWeekPriceSum, @NonNull View viewBottomBg,
            @NonNull View viewBottomTop, @NonNull ShapeView viewMonthPriceBg,
            @NonNull View viewSpace, @NonNull ShapeView viewWeekPriceBg) {
        this.rootView = rootView;
        this.clVipMonth = clVipMonth;
        this.clVipWeek = clVipWeek;
        this.imageAgreePrivacy = imageAgreePrivacy;
        this.imageAliPaySelect = imageAliPaySelect;
        this.imageWxPaySelect = imageWxPaySelect;
        this.llAliPay = llAliPay;
        this.llRenewal = llRenewal;
        this.llWxPay = llWxPay;
        this.recyclerPrivilege = recyclerPrivilege;
        this.textActivityTime = textActivityTime;
        this.textAgreePrivacy = textAgreePrivacy;
        this.textDiscountLabels = textDiscountLabels;
        this.textMonthPriceDay = textMonthPriceDay;
        this.textMonthPriceSum = textMonthPriceSum;
        this.textOpenAction = textOpenAction;
        this.textPrivacy = textPrivacy;
        this.textTitle = textTitle;
        this.textWeekPriceDay = textWeekPriceDay;
        this.textWeekPriceSum = textWeekPriceSum;
        this.viewBottomBg = viewBottomBg;
        this.viewBottomTop = viewBottomTop;
        this.viewMonthPriceBg = viewMonthPriceBg;
        this.viewSpace = viewSpace;
        this.viewWeekPriceBg = viewWeekPriceBg;
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get
     * LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static DialogVipOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, or parent.addView throws a
     * NullPointerException after inflation.
     */
    @NonNull
    public static DialogVipOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout root rather than the parent,
        // which is what bind expects. A non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.dialog_vip_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment, if requested, happens before bind, so a missing view throws while the tree
        // is already in parent.
        return bind(root);
    }

    /**
     * Each id is looked up among rootView's descendants and cast to its declared type on
     * assignment. An absent view gives the missing-id NullPointerException, while a view of the
     * wrong class gives ClassCastException.
     */
    @NonNull
    public static DialogVipOpenBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id, which is reported below.
        int id;
        // The id variable is set before each search, so a break leaves it holding exactly the
        // absent view's id for the message after the block.
        missingId: {
            // Order decides which id is reported. If clVipWeek and textTitle were both absent,
            // only clVipWeek would be named, because its lookup runs first.
            id = R.id.clVipMonth;
            ConstraintLayout clVipMonth = ViewBindings.findChildViewById(rootView, id);
            if (clVipMonth == null) {
                break missingId;
            }

            id = R.id.clVipWeek;
            ConstraintLayout clVipWeek = ViewBindings.findChildViewById(rootView, id);
            if (clVipWeek == null) {
                break missingId;
            }

            id = R.id.imageAgreePrivacy;
            ImageView imageAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
            if (imageAgreePrivacy == null) {
                break missingId;
            }

            id = R.id.imageAliPaySelect;
            ImageView imageAliPaySelect = ViewBindings.findChildViewById(rootView, id);
            if (imageAliPaySelect == null) {
                break missingId;
            }

            id = R.id.imageWxPaySelect;
            ImageView imageWxPaySelect = ViewBindings.findChildViewById(rootView, id);
            if (imageWxPaySelect == null) {
                break missingId;
            }

            id = R.id.llAliPay;
            LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
            if (llAliPay == null) {
                break missingId;
            }

            id = R.id.llRenewal;
            LinearLayout llRenewal = ViewBindings.findChildViewById(rootView, id);
            if (llRenewal == null) {
                break missingId;
            }

            id = R.id.llWxPay;
            LinearLayout llWxPay = ViewBindings.findChildViewById(rootView, id);
            if (llWxPay == null) {
                break missingId;
            }

            id = R.id.recyclerPrivilege;
            RecyclerView recyclerPrivilege = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPrivilege == null) {
                break missingId;
            }

            id = R.id.textActivityTime;
            TextView textActivityTime = ViewBindings.findChildViewById(rootView, id);
            if (textActivityTime == null) {
                break missingId;
            }

            id = R.id.textAgreePrivacy;
            TextView textAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
            if (textAgreePrivacy == null) {
                break missingId;
            }

            id = R.id.textDiscountLabels;
            ShapeTextView textDiscountLabels = ViewBindings.findChildViewById(rootView, id);
            if (textDiscountLabels == null) {
                break missingId;
            }

            id = R.id.textMonthPriceDay;
            TextView textMonthPriceDay = ViewBindings.findChildViewById(rootView, id);
            if (textMonthPriceDay == null) {
                break missingId;
            }

            id = R.id.textMonthPriceSum;
            TextView textMonthPriceSum = ViewBindings.findChildViewById(rootView, id);
            if (textMonthPriceSum == null) {
                break missingId;
            }

            id = R.id.textOpenAction;
            TextView textOpenAction = ViewBindings.findChildViewById(rootView, id);
            if (textOpenAction == null) {
                break missingId;
            }

            id = R.id.textPrivacy;
            TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (textPrivacy == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.textWeekPriceDay;
            TextView textWeekPriceDay = ViewBindings.findChildViewById(rootView, id);
            if (textWeekPriceDay == null) {
                break missingId;
            }

            id = R.id.textWeekPriceSum;
            TextView textWeekPriceSum = ViewBindings.findChildViewById(rootView, id);
            if (textWeekPriceSum == null) {
                break missingId;
            }

            id = R.id.viewBottomBg;
            View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomBg == null) {
                break missingId;
            }

            id = R.id.viewBottomTop;
            View viewBottomTop = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomTop == null) {
                break missingId;
            }

            id = R.id.viewMonthPriceBg;
            ShapeView viewMonthPriceBg = ViewBindings.findChildViewById(rootView, id);
            if (viewMonthPriceBg == null) {
                break missingId;
            }

            id = R.id.viewSpace;
            View viewSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewSpace == null) {
                break missingId;
            }

            // viewWeekPriceBg is the last required view. Passing this check means all 24 lookups
            // succeeded.
            id = R.id.viewWeekPriceBg;
            ShapeView viewWeekPriceBg = ViewBindings.findChildViewById(rootView, id);
            if (viewWeekPriceBg == null) {
                break missingId;
            }

            // The root is cast only here, after every child lookup has passed. A root that is not
            // a LinearLayout therefore throws ClassCastException at this point, not the missing-id
            // error.
            return new DialogVipOpenBinding((LinearLayout) rootView, clVipMonth, clVipWeek,
                    imageAgreePrivacy, imageAliPaySelect, imageWxPaySelect, llAliPay, llRenewal,
                    llWxPay, recyclerPrivilege, textActivityTime, textAgreePrivacy,
                    textDiscountLabels, textMonthPriceDay, textMonthPriceSum, textOpenAction,
                    textPrivacy, textTitle, textWeekPriceDay, textWeekPriceSum, viewBottomBg,
                    viewBottomTop, viewMonthPriceBg, viewSpace, viewWeekPriceBg);
        }
        // getResourceName gives the full "package:type/entry" name. For example, if llRenewal is
        // the first absent view, the name ends in ":id/llRenewal".
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, which points at the exact id to
        // check in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
