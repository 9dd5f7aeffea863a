/*
 * Part of the Android-PickerView stand-in: a bottom dialog with a bar (cancel, title, submit) over
 * a row of wheel columns (NumberPicker); submit reports the picked values and closes it.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {

    /** The bar and wheel settings, shared by both builders. */
    static class Style {
        String title = "", submitText = "OK", cancelText = "Cancel";
        int submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF, titleColor = Color.BLACK;
        int barTextSize = 17, titleSize = 18, contentTextSize = 18;
        int centerTextColor = 0xFF2A2A2A;
        Typeface typeface;
        boolean cyclic;
    }

    /** What both builders set alike: the bar's texts, colours and sizes. */
    @SuppressWarnings("unchecked")
    public abstract static class StyleBuilder<B extends StyleBuilder<B>> {
        final Context context;
        final Style style = new Style();

        StyleBuilder(Context context) {
            this.context = context;
        }

        public B setTitleText(String text) { style.title = text; return (B) this; }
        public B setSubmitText(String text) { style.submitText = text; return (B) this; }
        public B setCancelText(String text) { style.cancelText = text; return (B) this; }
        public B setSubmitColor(int color) { style.submitColor = color; return (B) this; }
        public B setCancelColor(int color) { style.cancelColor = color; return (B) this; }
        public B setTitleColor(int color) { style.titleColor = color; return (B) this; }
        public B setSubCalSize(int sp) { style.barTextSize = sp; return (B) this; }
        public B setTitleSize(int sp) { style.titleSize = sp; return (B) this; }
    }

    protected final Context context;
    protected final Style style;
    protected final LinearLayout columns;
    private final Dialog dialog;

    protected BasePickerView(Context context, Style style) {
        this.context = context;
        this.style = style;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(style.cancelText, style.cancelColor, style.barTextSize, pad);
        TextView title = barText(style.title, style.titleColor, style.titleSize, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(style.submitText, style.submitColor, style.barTextSize, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        columns = new LinearLayout(context);
        columns.setPadding(pad, 0, pad, 0);
        root.addView(columns);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            onSubmit();
            dialog.dismiss();
        });
    }

    private TextView barText(String text, int color, int sizeSp, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(pad, pad, pad, pad);
        if (style.typeface != null) view.setTypeface(style.typeface);
        return view;
    }

    /** A wheel column of the given labels. */
    protected NumberPicker addColumn(String[] labels) {
        // Each column is a platform NumberPicker, unlike the library, which draws its columns with
        // its own WheelView, so look and scrolling differ.
        NumberPicker column = new NumberPicker(context);
        column.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setLabels(column, labels);
        column.setWrapSelectorWheel(style.cyclic);
        // NumberPicker has text colour and size setters only from API 29, so below that the centre
        // colour and content size in Style have no effect here.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            column.setTextColor(style.centerTextColor);
            column.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.contentTextSize, context.getResources().getDisplayMetrics()));
        }
        columns.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    protected static void setLabels(NumberPicker column, String[] labels) {
        if (labels.length == 0) labels = new String[]{""};
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(labels.length - 1);
        column.setDisplayedValues(labels);
    }

    protected abstract void onSubmit();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
