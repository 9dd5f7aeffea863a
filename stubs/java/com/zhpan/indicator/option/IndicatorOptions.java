/*
 * Stands in for ViewPagerIndicator's IndicatorOptions: how an indicator draws its sliders (one per
 * page): style (0 circle, 4 rounded bar), normal and checked width and colour, height, gap, corner
 * radius, and the page count.
 */
package com.zhpan.indicator.option;

public class IndicatorOptions {

    private int indicatorStyle;
    private int normalSliderWidth, checkedSliderWidth, sliderHeight, sliderGap, sliderRadius = -1;
    private int normalSliderColor = 0x80FFFFFF, checkedSliderColor = 0xFFFFFFFF;
    private int pageSize;

    public IndicatorOptions() {}

    public int getIndicatorStyle() { return indicatorStyle; }
    public IndicatorOptions setIndicatorStyle(int style) { indicatorStyle = style; return this; }
    public int getSliderWidth() { return normalSliderWidth; }
    public IndicatorOptions setSliderWidth(int width) { return setSliderWidth(width, width); }
    public IndicatorOptions setSliderWidth(int normal, int checked) { normalSliderWidth = normal; checkedSliderWidth = checked; return this; }
    public int getCheckedSliderWidth() { return checkedSliderWidth; }
    public int getSliderHeight() { return sliderHeight; }
    public IndicatorOptions setSliderHeight(int height) { sliderHeight = height; return this; }
    public int getSliderGap() { return sliderGap; }
    public IndicatorOptions setSliderGap(int gap) { sliderGap = gap; return this; }
    /** The corner radius; by default half the height (round ends). */
    public int getSliderRadius() { return sliderRadius; }
    public IndicatorOptions setSliderRadius(int radius) { sliderRadius = radius; return this; }
    public int getNormalSliderColor() { return normalSliderColor; }
    public int getCheckedSliderColor() { return checkedSliderColor; }
    public IndicatorOptions setSliderColor(int normal, int checked) { normalSliderColor = normal; checkedSliderColor = checked; return this; }
    public int getPageSize() { return pageSize; }
    public IndicatorOptions setPageSize(int size) { pageSize = size; return this; }
}
