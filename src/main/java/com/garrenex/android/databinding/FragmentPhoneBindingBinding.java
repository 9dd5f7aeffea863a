/*
 * Gives typed access to seven views in the fragment_phone_binding layout, rooted at a FrameLayout.
 * inflate creates the tree and hands it to bind, which resolves each id in field order and builds
 * the instance through the private constructor only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.garrenex.android.R;

public final class FragmentPhoneBindingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * editCode and editPhone are typed EditText, so any view at those ids must be an EditText or
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final EditText editCode;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final TextView goOtherLoginMode;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final ShapeTextView textBinding;

    @NonNull
    public final TextView textCodeAction;

    @NonNull
    public final TextView title;

    /**
     * Fields are set once here and are final, so the references never change for the life of the
     * binding.
     */
    private FragmentPhoneBindingBinding(@NonNull FrameLayout rootView, @NonNull EditText editCode,
            @NonNull EditText editPhone, @NonNull TextView goOtherLoginMode, @NonNull TextView subTitle,
            @NonNull ShapeTextView textBinding, @NonNull TextView textCodeAction, @NonNull TextView title) {
        this.rootView = rootView;
        this.editCode = editCode;
        this.editPhone = editPhone;
        this.goOtherLoginMode = goOtherLoginMode;
        this.subTitle = subTitle;
        this.textBinding = textBinding;
        this.textCodeAction = textCodeAction;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhoneBindingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhoneBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes the inflater return the new root, which bind needs; parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_phone_binding, parent, false);
        // Needs a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhoneBindingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each lookup is what lets the shared failure path below report which
        // view was missing.
        missingId: {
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

            id = R.id.goOtherLoginMode;
            TextView goOtherLoginMode = ViewBindings.findChildViewById(rootView, id);
            if (goOtherLoginMode == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.textBinding;
            ShapeTextView textBinding = ViewBindings.findChildViewById(rootView, id);
            if (textBinding == null) {
                break missingId;
            }

            id = R.id.textCodeAction;
            TextView textCodeAction = ViewBindings.findChildViewById(rootView, id);
            if (textCodeAction == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast is last, so the root's type is checked only after every child id was
            // found.
            return new FragmentPhoneBindingBinding((FrameLayout) rootView, editCode, editPhone, goOtherLoginMode,
                    subTitle, textBinding, textCodeAction, title);
        }
        // getResourceName gives the full resource name of the id left by the break, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
