/*
 * Stands in for BannerViewPager's DrawableIndicator: a row of drawables, one per page, the current
 * page's drawable and size differing from the others'.
 */
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.zhpan.indicator.base.BaseIndicatorView;

public class DrawableIndicator extends BaseIndicatorView {

    private Drawable normal, checked;
    private int normalWidth, normalHeight, checkedWidth, checkedHeight;

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = ContextCompat.getDrawable(getContext(), normalRes);
        checked = ContextCompat.getDrawable(getContext(), checkedRes);
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        options.setSliderGap(gap);
        requestLayout();
        return this;
    }

    @Override
    protected int sliderWidth(boolean current) {
        return current ? checkedWidth : normalWidth;
    }

    @Override
    protected int sliderHeight() {
        return Math.max(normalHeight, checkedHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = getPaddingLeft();
        for (int i = 0; i < options.getPageSize(); i++) {
            boolean current = i == currentPosition;
            Drawable drawable = current ? checked : normal;
            int width = sliderWidth(current), height = current ? checkedHeight : normalHeight;
            int top = getPaddingTop() + (sliderHeight() - height) / 2;
            if (drawable != null) {
                drawable.setBounds(x, top, x + width, top + height);
                drawable.draw(canvas);
            }
            x += width + options.getSliderGap();
        }
    }
}
