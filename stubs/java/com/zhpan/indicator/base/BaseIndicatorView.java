/*
 * Stands in for ViewPagerIndicator's base indicator: a view that shows which of pageSize pages is
 * current, after the options set on it; onPageSelected moves the highlight, notifyDataChanged
 * takes new options.
 */
package com.zhpan.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zhpan.indicator.option.IndicatorOptions;

public abstract class BaseIndicatorView extends View {

    protected IndicatorOptions options = new IndicatorOptions();
    protected int currentPosition;

    protected BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        options.setSliderWidth(dp8).setSliderHeight(dp8).setSliderGap(dp8);
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        this.options = options;
    }

    public IndicatorOptions getIndicatorOptions() {
        return options;
    }

    public int getPageSize() {
        return options.getPageSize();
    }

    public void setPageSize(int pageSize) {
        options.setPageSize(pageSize);
    }

    public void notifyDataChanged() {
        if (currentPosition >= options.getPageSize()) currentPosition = 0;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    /** Width of the slider of a page; the current one may differ. */
    protected abstract int sliderWidth(boolean checked);

    protected abstract int sliderHeight();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pages = options.getPageSize();
        int width = pages <= 0 ? 0 : sliderWidth(true) + (pages - 1) * sliderWidth(false) + (pages - 1) * options.getSliderGap();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(pages <= 0 ? 0 : sliderHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }
}
