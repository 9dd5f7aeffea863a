/*
 * Stands in for SVGAPlayer's drawable: draws one frame of an SVGAVideoEntity (its bitmap sprites
 * with their alpha, layout box and transform) with the view box fitted to the bounds. Cleared, it
 * draws nothing.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private int currentFrame;
    private boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    void setCurrentFrame(int frame) {
        currentFrame = frame;
        cleared = false;
        invalidateSelf();
    }

    void setCleared(boolean cleared) {
        this.cleared = cleared;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared || videoItem.width <= 0 || videoItem.height <= 0) return;
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // The view box is stretched to the bounds on each axis separately, and the ImageView's
        // scale type is never read; SVGAPlayer's drawable fits the frame by the scale type that
        // its view passes to it.
        canvas.scale(bounds.width() / videoItem.width, bounds.height() / videoItem.height);
        for (SVGAVideoEntity.Sprite sprite : videoItem.sprites) {
            Bitmap bitmap = videoItem.images.get(sprite.imageKey);
            if (bitmap == null || bitmap.isRecycled() || currentFrame >= sprite.frames.size()) continue;
            SVGAVideoEntity.Frame frame = sprite.frames.get(currentFrame);
            if (frame.alpha <= 0 || frame.layout.isEmpty()) continue;
            canvas.save();
            canvas.concat(frame.transform);
            paint.setAlpha((int) (frame.alpha * 255));
            canvas.drawBitmap(bitmap, null, frame.layout, paint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
