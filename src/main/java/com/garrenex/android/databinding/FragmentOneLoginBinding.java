/*
 * Gives typed access to the ten views of the fragment_one_login layout, whose root is a
 * FrameLayout. inflate builds the tree and passes it to bind; bind checks the ids in field order
 * and only then calls the private constructor, so an instance exists only when every view was
 * found. A missing id stops construction with a NullPointerException carrying that id's resource
 * name.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;
import com.garrenex.android.ui.login.view.ScrollAutoStaggerLayout;

public final class FragmentOneLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot as a FrameLayout; it is the same view inflate created or the caller
     * passed to bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final ImageView imagePhoneLogin;

    @NonNull
    public final ImageView imageQQLogin;

    /**
     * The view at R.id.layoutStagger must be a ScrollAutoStaggerLayout or subclass, since bind
     * assigns the found view straight into a local of that type.
     */
    @NonNull
    public final ScrollAutoStaggerLayout layoutStagger;

    @NonNull
    public final ShapeLinearLayout llLoginWx;

    /**
     * llRoot is found by id below the FrameLayout root, so it is a descendant and never the same
     * view that getRoot returns.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final LinearLayout privacyLayout;

    @NonNull
    public final ShapeTextView textOneLogin;

    @NonNull
    public final TextView textPhoneNum;

    @NonNull
    public final TextView textPrivacy;

    /**
     * Only bind calls this, passing the views in the order it finds them, after every lookup was
     * non-null.
     */
    private FragmentOneLoginBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbAgree,
            @NonNull ImageView imagePhoneLogin, @NonNull ImageView imageQQLogin,
            @NonNull ScrollAutoStaggerLayout layoutStagger, @NonNull ShapeLinearLayout llLoginWx,
            @NonNull LinearLayout llRoot, @NonNull LinearLayout privacyLayout, @NonNull ShapeTextView textOneLogin,
            @NonNull TextView textPhoneNum, @NonNull TextView textPrivacy) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.imagePhoneLogin = imagePhoneLogin;
        this.imageQQLogin = imageQQLogin;
        this.layoutStagger = layoutStagger;
        this.llLoginWx = llLoginWx;
        this.llRoot = llRoot;
        this.privacyLayout = privacyLayout;
        this.textOneLogin = textOneLogin;
        this.textPhoneNum = textPhoneNum;
        this.textPrivacy = textPrivacy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so the returned View is the inflated root; attaching
        // through the inflater would return parent instead, and bind would then search and cast
        // the wrong view.
        View root = inflater.inflate(R.layout.fragment_one_login, parent, false);
        // A true attachToParent with a null parent fails at addView, and the view is attached
        // before bind has verified its ids.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOneLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each lookup so that, on a break, it names the view that was not
        // found; later ids are never checked.
        missingId: {
            id = R.id.cbAgree;
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.imagePhoneLogin;
            ImageView imagePhoneLogin = ViewBindings.findChildViewById(rootView, id);
            if (imagePhoneLogin == null) {
                break missingId;
            }

            id = R.id.imageQQLogin;
            ImageView imageQQLogin = ViewBindings.findChildViewById(rootView, id);
            if (imageQQLogin == null) {
                break missingId;
            }

            id = R.id.layoutStagger;
            // Custom view types are checked only by the assignment into the local's declared type,
            // so a different class under this id fails here with ClassCastException.
            ScrollAutoStaggerLayout layoutStagger = ViewBindings.findChildViewById(rootView, id);
            if (layoutStagger == null) {
                break missingId;
            }

            id = R.id.llLoginWx;
            ShapeLinearLayout llLoginWx = ViewBindings.findChildViewById(rootView, id);
            if (llLoginWx == null) {
                break missingId;
            }

            id = R.id.llRoot;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.privacyLayout;
            LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyLayout == null) {
                break missingId;
            }

            id = R.id.textOneLogin;
            ShapeTextView textOneLogin = ViewBindings.findChildViewById(rootView, id);
            if (textOneLogin == null) {
                break missingId;
            }

            id = R.id.textPhoneNum;
            TextView textPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (textPhoneNum == null) {
                break missingId;
            }

            id = R.id.textPrivacy;
            TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (textPrivacy == null) {
                break missingId;
            }

            // The root cast runs after all lookups, so a root that is not a FrameLayout fails only
            // once every id resolved.
            return new FragmentOneLoginBinding((FrameLayout) rootView, cbAgree, imagePhoneLogin, imageQQLogin,
                    layoutStagger, llLoginWx, llRoot, privacyLayout, textOneLogin, textPhoneNum, textPrivacy);
        }
        // Only reached by break; the message holds the full resource name of the first id that had
        // no view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
