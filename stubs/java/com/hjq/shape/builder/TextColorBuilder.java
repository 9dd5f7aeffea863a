/*
 * Stands in for ShapeView's TextColorBuilder: the text colour of a Shape* text view, with another
 * colour while pressed. It starts from shape_textColor / shape_textPressedColor; setTextColor
 * applies at once.
 */
package com.hjq.shape.builder;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hjq.shape.R;

public class TextColorBuilder {

    private final TextView view;
    private Integer pressedColor;

    public TextColorBuilder(TextView view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView);
        try {
            if (a.hasValue(R.styleable.ShapeView_shape_textPressedColor)) {
                pressedColor = a.getColor(R.styleable.ShapeView_shape_textPressedColor, 0);
            }
            if (a.hasValue(R.styleable.ShapeView_shape_textColor)) {
                setTextColor(a.getColor(R.styleable.ShapeView_shape_textColor, 0));
            } else if (pressedColor != null) {
                setTextColor(view.getCurrentTextColor());
            }
        } finally {
            a.recycle();
        }
    }

    public TextColorBuilder setTextColor(int color) {
        if (pressedColor == null) {
            view.setTextColor(color);
        } else {
            view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressedColor, color}));
        }
        return this;
    }

    /** setTextColor has applied the colour already. */
    public void intoTextColor() {
    }
}
