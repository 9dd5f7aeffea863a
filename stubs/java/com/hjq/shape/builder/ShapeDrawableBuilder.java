/*
 * Stands in for ShapeView's ShapeDrawableBuilder: the background of a Shape* view, a
 * GradientDrawable of the given shape with a solid colour or a gradient, a stroke and corner radii,
 * and another fill while pressed. It starts from the view's shape_* attributes
 * (stubs/res/values/attrs_shape.xml); intoBackground sets it on the view.
 */
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.R;

public class ShapeDrawableBuilder {

    private final View view;
    private int shape = GradientDrawable.RECTANGLE;
    private Integer solidColor, solidPressedColor;
    private int[] gradientColors;
    private int angle;
    private int strokeColor, strokeWidth;
    private float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        try {
            boolean any = false;
            for (int i = 0; i < a.getIndexCount(); i++) {
                int index = a.getIndex(i);
                any |= index != R.styleable.ShapeView_shape_textColor && index != R.styleable.ShapeView_shape_textPressedColor;
            }
            if (!any) return;
            shape = a.getInt(R.styleable.ShapeView_shape, shape);
            if (a.hasValue(R.styleable.ShapeView_shape_solidColor)) solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
            if (a.hasValue(R.styleable.ShapeView_shape_solidPressedColor)) solidPressedColor = a.getColor(R.styleable.ShapeView_shape_solidPressedColor, 0);
            if (a.hasValue(R.styleable.ShapeView_shape_startColor) && a.hasValue(R.styleable.ShapeView_shape_endColor)) {
                int start = a.getColor(R.styleable.ShapeView_shape_startColor, 0), end = a.getColor(R.styleable.ShapeView_shape_endColor, 0);
                gradientColors = a.hasValue(R.styleable.ShapeView_shape_centerColor)
                        ? new int[]{start, a.getColor(R.styleable.ShapeView_shape_centerColor, 0), end} : new int[]{start, end};
            }
            angle = a.getInt(R.styleable.ShapeView_shape_angle, 0);
            strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
            strokeWidth = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0);
            float radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0);
            topLeftRadius = a.getDimension(R.styleable.ShapeView_shape_topLeftRadius, radius);
            topRightRadius = a.getDimension(R.styleable.ShapeView_shape_topRightRadius, radius);
            bottomLeftRadius = a.getDimension(R.styleable.ShapeView_shape_bottomLeftRadius, radius);
            bottomRightRadius = a.getDimension(R.styleable.ShapeView_shape_bottomRightRadius, radius);
            intoBackground();
        } finally {
            a.recycle();
        }
    }

    public ShapeDrawableBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        gradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidPressedColor(int color) {
        solidPressedColor = color;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int... colors) {
        gradientColors = colors;
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        return setRadius(radius, radius, radius, radius);
    }

    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        topLeftRadius = topLeft;
        topRightRadius = topRight;
        bottomLeftRadius = bottomLeft;
        bottomRightRadius = bottomRight;
        return this;
    }

    public ShapeDrawableBuilder setTopRightRadius(float radius) {
        topRightRadius = radius;
        return this;
    }

    public ShapeDrawableBuilder setBottomRightRadius(float radius) {
        bottomRightRadius = radius;
        return this;
    }

    public void intoBackground() {
        Drawable normal = build(solidColor, true);
        if (solidPressedColor == null) {
            view.setBackground(normal);
            return;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, build(solidPressedColor, false));
        states.addState(new int[0], normal);
        view.setBackground(states);
    }

    /** The gradient, where there is one, fills the normal state only. */
    private GradientDrawable build(Integer fill, boolean normal) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        if (gradientColors != null && gradientColors.length >= 2 && normal) {
            drawable.setColors(gradientColors);
            drawable.setOrientation(ORIENTATIONS[((angle % 360 + 360) % 360) / 45]);
        } else if (fill != null) {
            drawable.setColor(fill);
        }
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        return drawable;
    }

    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
            GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};
}
