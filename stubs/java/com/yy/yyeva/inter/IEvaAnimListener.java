/*
 * Stand-in for YYEVA's IEvaAnimListener: told when an animation starts, restarts, renders, completes,
 * fails and is destroyed; onVideoConfigReady may refuse to play it.
 */
package com.yy.yyeva.inter;

import com.yy.yyeva.EvaAnimConfig;

public interface IEvaAnimListener {
    default boolean onVideoConfigReady(EvaAnimConfig config) {
        return true;
    }

    void onVideoStart();

    void onVideoRestart();

    void onVideoRender(int frameIndex, EvaAnimConfig config);

    void onVideoComplete(boolean lastFrame);

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);
}
