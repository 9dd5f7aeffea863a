/*
 * Stands in for Android-PickerView's TimePickerView: a dialog with wheels for the parts of a date
 * and time that setType turns on (year, month, day, hour, minute, second), within the range given;
 * submit reports the picked date.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start, end, picked = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder.context, builder.style);
        listener = builder.listener;
        type = builder.type;
        start = builder.start;
        end = builder.end;
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            int field = i;
            wheels[i] = addColumn(new String[0]);
            wheels[i].setOnValueChangedListener((p, o, n) -> {
                picked.set(FIELDS[field], n + low(field));
                refresh();
            });
        }
        refresh();
    }

    public void setDate(Calendar date) {
        picked.setTime(date.getTime());
        refresh();
    }

    /** Keeps the picked date within the range and the day within its month, and redraws the wheels. */
    private void refresh() {
        if (start != null && picked.before(start)) picked.setTime(start.getTime());
        if (end != null && picked.after(end)) picked.setTime(end.getTime());
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int low = low(i), high = high(i);
            String[] labels = new String[high - low + 1];
            for (int v = low; v <= high; v++) labels[v - low] = (i == 1 ? v + 1 : v) + UNITS[i];
            setLabels(wheels[i], labels);
            wheels[i].setValue(picked.get(FIELDS[i]) - low);
        }
    }

    private int low(int i) {
        if (i == 0) return start != null ? start.get(Calendar.YEAR) : picked.get(Calendar.YEAR) - 100;
        return i == 2 ? 1 : 0;
    }

    private int high(int i) {
        switch (i) {
            case 0: return end != null ? end.get(Calendar.YEAR) : picked.get(Calendar.YEAR) + 100;
            case 1: return 11;
            case 2: return picked.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return 23;
            default: return 59;
        }
    }

    @Override
    protected void onSubmit() {
        listener.onTimeSelect(picked.getTime(), columns);
    }

    public static class Builder extends StyleBuilder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar start, end;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
        public Builder setType(boolean[] type) { this.type = type; return this; }
        /** Whether the unit shows only at the centre line; here each wheel value carries its unit. */
        public Builder isCenterLabel(boolean centerLabel) { return this; }
        /** Whether the wheels wrap around. */
        public Builder isCyclic(boolean cyclic) { style.cyclic = cyclic; return this; }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
