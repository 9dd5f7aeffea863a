/*
 * Stand-in for VAP's Resource: one placeholder of the animation (an image or a text), named by its
 * tag; an image placeholder keeps the bitmap fetched for it until the player releases it.
 */
package com.tencent.qgame.animplayer.mix;

import android.graphics.Bitmap;

public class Resource {
    public final String tag;
    public final boolean isText;
    public Bitmap bitmap;

    public Resource(String tag, boolean isText) {
        this.tag = tag;
        this.isText = isText;
    }
}
