/*
 * Stands in for RollingTextView: a view that shows a line of text and, when the text changes,
 * rolls each character up through the char orders from its old to its new value over the
 * animation duration. Text size, colour and gravity come from android:textSize, android:textColor
 * and android:gravity.
 */
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.List;

public class RollingTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<CharSequence> charOrders = new ArrayList<>();
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private Strategy.CharOrderStrategy charStrategy = Strategy.NormalAnimation();
    private Interpolator animationInterpolator = new LinearInterpolator();
    private long animationDuration = 750;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private CharSequence text = "";
    private List<List<Character>> columns = new ArrayList<>();
    private float progress = 1f;
    private ValueAnimator animator;

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor, android.R.attr.gravity});
        paint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        paint.setColor(a.getColor(1, Color.BLACK));
        gravity = a.getInt(2, gravity);
        a.recycle();
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence newText) {
        String from = text.toString(), to = newText == null ? "" : newText.toString();
        text = to;
        // columns align from the right, as digits of a number do
        int width = Math.max(from.length(), to.length());
        columns = new ArrayList<>();
        for (int i = 0; i < width; i++) {
            int fi = from.length() - width + i, ti = to.length() - width + i;
            char f = fi >= 0 ? from.charAt(fi) : 0, t = ti >= 0 ? to.charAt(ti) : 0;
            columns.add(f == t ? List.of(t) : charStrategy.steps(f, t, charOrders));
        }
        if (animator != null) animator.cancel();
        requestLayout();
        if (from.isEmpty()) {   // the first text shows at once
            progress = 1f;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.setInterpolator(animationInterpolator);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        for (Animator.AnimatorListener l : listeners) animator.addListener(l);
        animator.start();
    }

    public void setCharStrategy(Strategy.CharOrderStrategy strategy) {
        charStrategy = strategy;
    }

    public void addCharOrder(CharSequence order) {
        charOrders.add(order);
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public Interpolator getAnimationInterpolator() {
        return animationInterpolator;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        animationInterpolator = interpolator;
    }

    public void addAnimatorListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) Math.ceil(paint.measureText(text.toString())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float textWidth = paint.measureText(text.toString());
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x = horizontal == Gravity.RIGHT ? getWidth() - getPaddingRight() - textWidth
                : horizontal == Gravity.CENTER_HORIZONTAL ? (getWidth() - textWidth) / 2 : getPaddingLeft();
        float baseline = (getHeight() - lineHeight) / 2 - fm.ascent;
        canvas.save();
        canvas.clipRect(0, (getHeight() - lineHeight) / 2, getWidth(), (getHeight() + lineHeight) / 2);
        for (List<Character> steps : columns) {
            // position along the column's steps: the character leaving moves up, the next comes in below
            float at = progress * (steps.size() - 1);
            int index = (int) Math.floor(at);
            float shift = (at - index) * lineHeight;
            char now = steps.get(index);
            float charWidth = paint.measureText(String.valueOf(steps.get(steps.size() - 1)));
            if (now != 0) canvas.drawText(String.valueOf(now), x, baseline - shift, paint);
            if (index + 1 < steps.size() && steps.get(index + 1) != 0) {
                canvas.drawText(String.valueOf(steps.get(index + 1)), x, baseline - shift + lineHeight, paint);
            }
            if (steps.get(steps.size() - 1) != 0) x += charWidth;
        }
        canvas.restore();
    }
}
