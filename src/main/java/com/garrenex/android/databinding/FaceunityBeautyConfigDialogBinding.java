/*
 * Wraps the faceunity_beauty_config_dialog layout, whose single required child is a FaceUnityView
 * under id effectControlView. inflate parses the layout and calls bind, which finds that child and
 * casts the root to LinearLayout. If the child is absent, bind throws a NullPointerException
 * naming its id.
 */
package com.garrenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.nama.ui.FaceUnityView;
import com.garrenex.android.R;

@SuppressWarnings("ALL")
public final class FaceunityBeautyConfigDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FaceUnityView effectControlView;

    /**
     * Private, so bind is the only way to obtain an instance, and it only calls this after the
     * lookup succeeds.
     */
    private FaceunityBeautyConfigDialogBinding(@NonNull LinearLayout rootView,
            @NonNull FaceUnityView effectControlView) {
        this.rootView = rootView;
        this.effectControlView = effectControlView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaceunityBeautyConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaceunityBeautyConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout root rather than parent. parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.faceunity_beauty_config_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaceunityBeautyConfigDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // A view under this id that is not a FaceUnityView fails the assignment's type check
            // with ClassCastException rather than reaching the missing-id path.
            id = R.id.effectControlView;
            FaceUnityView effectControlView = ViewBindings.findChildViewById(rootView, id);
            if (effectControlView == null) {
                break missingId;
            }

            // The root is cast only after the child is found. A non-LinearLayout root therefore
            // throws ClassCastException here.
            return new FaceunityBeautyConfigDialogBinding((LinearLayout) rootView,
                    effectControlView);
        }
        // The message names the resource, for example one ending in ":id/effectControlView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
