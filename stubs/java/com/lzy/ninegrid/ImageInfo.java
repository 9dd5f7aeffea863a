/*
 * Stands in for NineGridView's ImageInfo: one image of a preview (thumbnail and large URL) and where
 * its thumbnail sat on screen.
 */
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;
}
