/*
 * Stand-in for FaceUnity's FURenderer, the beauty renderer on the GPU. There is no GPU here: setup
 * always succeeds, and each frame passes through unchanged (its texture comes back as it went in).
 * setup also tells FUDiskFaceBeautyUtils where the beauty settings are kept.
 */
package com.faceunity.nama;

import android.content.Context;

import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.nama.data.disksource.facebeauty.FUDiskFaceBeautyUtils;
import com.faceunity.nama.listener.FURendererListener;

import java.io.File;

public class FURenderer {
    /** Told whether setup succeeded. */
    public interface SetupCallback {
        void onSetup(boolean success);
    }

    private static final FURenderer instance = new FURenderer();

    private volatile boolean initSuccess;
    private FUInputTextureEnum inputTextureType;
    private FURendererListener listener;

    public static FURenderer getInstance() {
        return instance;
    }

    public void setup(Context context) {
        setup(context, null);
    }

    public void setup(Context context, SetupCallback callback) {
        FUDiskFaceBeautyUtils.file = new File(context.getFilesDir(), "faceunity_beauty.json");
        initSuccess = true;
        if (callback != null) callback.onSetup(true);
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void prepareRenderer(FURendererListener listener) {
        this.listener = listener;
        if (listener != null) listener.onPrepare();
    }

    public FUInputTextureEnum getInputTextureType() {
        return inputTextureType;
    }

    public void setInputTextureType(FUInputTextureEnum inputTextureType) {
        this.inputTextureType = inputTextureType;
    }

    /** Renders the frame (NV21 bytes and/or texture) with the beauty settings: here it returns the texture unchanged. */
    public int onDrawFrameDualInput(byte[] image, int textureId, int width, int height) {
        return textureId;
    }

    public void release() {
        FURendererListener released = listener;
        listener = null;
        if (released != null) released.onRelease();
    }
}
