/*
 * Stand-in for FaceUnity's FURendererListener: told when the renderer is prepared and released (and,
 * in the real one, of tracking and frame rate, which the stand-in does not measure).
 */
package com.faceunity.nama.listener;

import com.faceunity.core.enumeration.FUAIProcessorEnum;

public interface FURendererListener {
    void onPrepare();

    void onTrackStatusChanged(FUAIProcessorEnum type, int status);

    void onFpsChanged(double fps, double callTime);

    void onRelease();
}
