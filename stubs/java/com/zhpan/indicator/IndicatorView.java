/*
 * Stands in for ViewPagerIndicator's IndicatorView: a row of sliders, one per page, drawn in the
 * normal colour and the current one in the checked colour (and width); style 0 draws circles,
 * others rounded bars.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zhpan.indicator.base.BaseIndicatorView;

public class IndicatorView extends BaseIndicatorView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int sliderWidth(boolean checked) {
        return checked ? options.getCheckedSliderWidth() : options.getSliderWidth();
    }

    @Override
    protected int sliderHeight() {
        return options.getIndicatorStyle() == 0 ? Math.max(options.getSliderWidth(), options.getCheckedSliderWidth()) : options.getSliderHeight();
    }

    /**
     * The highlight moves only when a page is selected. The library's IndicatorView also follows
     * the scroll offset and its slide modes, such as smooth and worm, which this stub ignores.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        int height = sliderHeight();
        for (int i = 0; i < options.getPageSize(); i++) {
            boolean checked = i == currentPosition;
            int width = sliderWidth(checked);
            paint.setColor(checked ? options.getCheckedSliderColor() : options.getNormalSliderColor());
            if (options.getIndicatorStyle() == 0) {
                canvas.drawCircle(x + width / 2f, getPaddingTop() + height / 2f, width / 2f, paint);
            } else {
                float radius = options.getSliderRadius() >= 0 ? options.getSliderRadius() : height / 2f;
                rect.set(x, getPaddingTop(), x + width, getPaddingTop() + height);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
            x += width + options.getSliderGap();
        }
    }
}
