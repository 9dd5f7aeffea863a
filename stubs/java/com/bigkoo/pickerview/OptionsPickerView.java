/*
 * Stands in for Android-PickerView's OptionsPickerView: a dialog with up to three wheels of the
 * given options; setPicker links them (the second lists the options under the first's pick, the
 * third under the second's), setNPicker keeps them apart. Submit reports the picked indexes.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.style);
        listener = builder.listener;
    }

    /** Linked wheels: options2.get(i) lists what is under options1.get(i), options3.get(i).get(j) under that. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        columns.removeAllViews();
        wheels[0] = addColumn(labels(options1));
        if (options2 != null) wheels[1] = addColumn(new String[0]);
        if (options3 != null) wheels[2] = addColumn(new String[0]);
        Runnable relink = () -> {
            int i = wheels[0].getValue();
            if (wheels[1] != null) setLabels(wheels[1], labels(i < options2.size() ? options2.get(i) : null));
            if (wheels[2] != null) {
                List<? extends List<?>> under = i < options3.size() ? options3.get(i) : null;
                int j = wheels[1] == null ? 0 : wheels[1].getValue();
                setLabels(wheels[2], labels(under != null && j < under.size() ? under.get(j) : null));
            }
        };
        relink.run();
        wheels[0].setOnValueChangedListener((p, o, n) -> relink.run());
        if (wheels[1] != null) wheels[1].setOnValueChangedListener((p, o, n) -> relink.run());
    }

    /** Independent wheels. */
    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        columns.removeAllViews();
        List<?>[] all = {options1, options2, options3};
        for (int i = 0; i < 3; i++) wheels[i] = all[i] == null ? null : addColumn(labels(all[i]));
    }

    private static String[] labels(List<?> options) {
        if (options == null) return new String[0];
        String[] labels = new String[options.size()];
        // Each label here is String.valueOf of the item, unlike Android-PickerView, which shows
        // getPickerViewText() for items that implement IPickerViewData.
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(options.get(i));
        return labels;
    }

    @Override
    protected void onSubmit() {
        int[] picked = new int[3];
        for (int i = 0; i < 3; i++) picked[i] = wheels[i] == null ? 0 : wheels[i].getValue();
        listener.onOptionsSelect(picked[0], picked[1], picked[2], columns);
    }

    public static class Builder extends StyleBuilder<Builder> {
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** The wheels' divider colour and line spacing: NumberPicker has no setting for them. */
        public Builder setDividerColor(int color) { return this; }
        public Builder setTextColorCenter(int color) { style.centerTextColor = color; return this; }
        public Builder setContentTextSize(int sp) { style.contentTextSize = sp; return this; }
        public Builder setLineSpacingMultiplier(float multiplier) { return this; }
        public Builder setTypeface(Typeface typeface) { style.typeface = typeface; return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
