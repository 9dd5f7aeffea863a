/*
 * Stands in for uCrop (the PictureSelector fork): a crop request for one image. start opens
 * UCropActivity for a result to the fragment; the crop screen itself (a device UI) is not rebuilt:
 * the activity crops the centre of the image to the chosen aspect ratio (the whole image when free)
 * and answers as uCrop does (the output Uri under "output", and the crop's size and offset).
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.model.AspectRatio;

import java.util.ArrayList;

public class UCrop {

    static final String EXTRA_INPUT = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT = "output";
    static final String EXTRA_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_SOURCES = "com.yalantis.ucrop.CropDataSource";
    static UCropImageEngine imageEngine;

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        extras.putParcelable(EXTRA_INPUT, source);
        extras.putParcelable(EXTRA_OUTPUT, destination);
        extras.putStringArrayList(EXTRA_SOURCES, dataSource);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(context, UCropActivity.class).putExtras(extras), requestCode);
    }

    /** The crop settings; only the aspect ratio changes what this stand-in produces. */
    public static class Options {
        final Bundle bundle = new Bundle();

        public void setHideBottomControls(boolean hide) { bundle.putBoolean("hideBottomControls", hide); }
        public void setFreeStyleCropEnabled(boolean enabled) { bundle.putBoolean("freeStyleCrop", enabled); }
        public void setShowCropFrame(boolean show) { bundle.putBoolean("showCropFrame", show); }
        public void setCircleDimmedLayer(boolean circle) { bundle.putBoolean("circleDimmedLayer", circle); }
        public void setCropOutputPathDir(String dir) { bundle.putString("cropOutputPathDir", dir); }
        public void isCropDragSmoothToCenter(boolean smooth) { bundle.putBoolean("cropDragSmoothToCenter", smooth); }
        public void setSkipCropMimeType(String... mimeTypes) { bundle.putStringArray("skipCropMimeType", mimeTypes); }
        public void isForbidCropGifWebp(boolean forbid) { bundle.putBoolean("forbidCropGifWebp", forbid); }
        public void isForbidSkipMultipleCrop(boolean forbid) { bundle.putBoolean("forbidSkipMultipleCrop", forbid); }
        public void setMaxScaleMultiplier(float multiplier) { bundle.putFloat("maxScaleMultiplier", multiplier); }

        /** Fixes the ratio; 0 or less in either (as -1, -1) leaves it free. */
        public void withAspectRatio(float x, float y) {
            bundle.putFloat(EXTRA_RATIO_X, x);
            bundle.putFloat(EXTRA_RATIO_Y, y);
        }

        /** The ratios offered when several images are cropped; the first is used. */
        public void setMultipleCropAspectRatio(AspectRatio... ratios) {
            if (ratios.length > 0 && !bundle.containsKey(EXTRA_RATIO_X)) withAspectRatio(ratios[0].getX(), ratios[0].getY());
        }
    }
}
