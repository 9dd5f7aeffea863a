/*
 * Stand-in for VAP's ScaleType: how the animation is fitted into the view.
 */
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_CENTER
}
