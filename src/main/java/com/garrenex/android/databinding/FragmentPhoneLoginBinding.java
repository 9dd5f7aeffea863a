/*
 * Gives typed access to the seventeen views of the fragment_phone_login layout, whose root is a
 * FrameLayout, including a ScrollView, a StyledPlayerView and several text and image views.
 * Control runs from inflate to bind to the private constructor: bind looks each id up in field
 * order, stops at the first that is absent and throws a NullPointerException naming it, and
 * otherwise wraps all views with the cast root. Fields are final and public, so callers read them
 * directly and cannot swap a view once the binding exists.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class FragmentPhoneLoginBinding implements ViewBinding {
    /**
     * Only exposed via getRoot, which narrows the ViewBinding return type to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final EditText editCode;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final ImageView imageBack;

    /**
     * Typed as AppCompatImageView, so the view bind finds at R.id.imageClose must be an instance
     * of it, or the assignment throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView imageClose;

    @NonNull
    public final ImageView imageQQLogin;

    @NonNull
    public final ImageView imageWxLogin;

    @NonNull
    public final ScrollView loginContentScroll;

    /**
     * Holds a StyledPlayerView; nothing in this class configures it or attaches a player.
     */
    @NonNull
    public final StyledPlayerView loginVideoView;

    @NonNull
    public final LinearLayout privacyLayout;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView textCodeAction;

    @NonNull
    public final ShapeTextView textLogin;

    @NonNull
    public final TextView textPrivacy;

    @NonNull
    public final TextView textThirdPartyLogin;

    @NonNull
    public final LinearLayout thirdPartyLoginLayout;

    @NonNull
    public final TextView title;

    /**
     * Parameter order matches the field order and the lookup order in bind; adding a view means
     * updating the field, this signature and the call in bind together.
     */
    private FragmentPhoneLoginBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbAgree,
            @NonNull EditText editCode, @NonNull EditText editPhone, @NonNull ImageView imageBack,
            @NonNull AppCompatImageView imageClose, @NonNull ImageView imageQQLogin, @NonNull ImageView imageWxLogin,
            @NonNull ScrollView loginContentScroll, @NonNull StyledPlayerView loginVideoView,
            @NonNull LinearLayout privacyLayout, @NonNull TextView subTitle, @NonNull TextView textCodeAction,
            @NonNull ShapeTextView textLogin, @NonNull TextView textPrivacy, @NonNull TextView textThirdPartyLogin,
            @NonNull LinearLayout thirdPartyLoginLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.editCode = editCode;
        this.editPhone = editPhone;
        this.imageBack = imageBack;
        this.imageClose = imageClose;
        this.imageQQLogin = imageQQLogin;
        this.imageWxLogin = imageWxLogin;
        this.loginContentScroll = loginContentScroll;
        this.loginVideoView = loginVideoView;
        this.privacyLayout = privacyLayout;
        this.subTitle = subTitle;
        this.textCodeAction = textCodeAction;
        this.textLogin = textLogin;
        this.textPrivacy = textPrivacy;
        this.textThirdPartyLogin = textThirdPartyLogin;
        this.thirdPartyLoginLayout = thirdPartyLoginLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root is inflated without layout
        // parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated root itself; passing true
        // would return parent, and bind would cast parent to FrameLayout.
        View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
        // Attaching by hand keeps the returned root as the binding's root; a null parent with
        // attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so if a required id is missing the exception is thrown with
        // the view already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // All seventeen lookups share one failure path: each sets id first, so a break leaves id
        // naming the missing view and skips the remaining checks.
        missingId: {
            id = R.id.cbAgree;
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.editCode;
            EditText editCode = ViewBindings.findChildViewById(rootView, id);
            if (editCode == null) {
                break missingId;
            }

            id = R.id.editPhone;
            EditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.imageBack;
            ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.imageClose;
            AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.imageQQLogin;
            ImageView imageQQLogin = ViewBindings.findChildViewById(rootView, id);
            if (imageQQLogin == null) {
                break missingId;
            }

            id = R.id.imageWxLogin;
            ImageView imageWxLogin = ViewBindings.findChildViewById(rootView, id);
            if (imageWxLogin == null) {
                break missingId;
            }

            id = R.id.loginContentScroll;
            ScrollView loginContentScroll = ViewBindings.findChildViewById(rootView, id);
            if (loginContentScroll == null) {
                break missingId;
            }

            id = R.id.loginVideoView;
            // As with every lookup, the result's class is checked only by the assignment; a view
            // of another class at this id throws ClassCastException rather than reaching the null
            // check.
            StyledPlayerView loginVideoView = ViewBindings.findChildViewById(rootView, id);
            if (loginVideoView == null) {
                break missingId;
            }

            id = R.id.privacyLayout;
            LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyLayout == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.textCodeAction;
            TextView textCodeAction = ViewBindings.findChildViewById(rootView, id);
            if (textCodeAction == null) {
                break missingId;
            }

            id = R.id.textLogin;
            ShapeTextView textLogin = ViewBindings.findChildViewById(rootView, id);
            if (textLogin == null) {
                break missingId;
            }

            id = R.id.textPrivacy;
            TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (textPrivacy == null) {
                break missingId;
            }

            id = R.id.textThirdPartyLogin;
            TextView textThirdPartyLogin = ViewBindings.findChildViewById(rootView, id);
            if (textThirdPartyLogin == null) {
                break missingId;
            }

            id = R.id.thirdPartyLoginLayout;
            LinearLayout thirdPartyLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdPartyLoginLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all seventeen views were found; the FrameLayout cast of rootView
            // is the last check and throws ClassCastException for any other root type.
            return new FragmentPhoneLoginBinding((FrameLayout) rootView, cbAgree, editCode, editPhone, imageBack,
                    imageClose, imageQQLogin, imageWxLogin, loginContentScroll, loginVideoView, privacyLayout,
                    subTitle, textCodeAction, textLogin, textPrivacy, textThirdPartyLogin, thirdPartyLoginLayout,
                    title);
        }
        // Converts the numeric id left by the break into its full resource name so the exception
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
