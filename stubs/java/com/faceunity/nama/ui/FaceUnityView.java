/*
 * Stand-in for FaceUnity's FaceUnityView, the beauty control panel: a slider (0 to 100) for each
 * beauty parameter of the bound data factory and a row of filters, which edit the factory's settings.
 */
package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.nama.data.FaceUnityDataFactory;
import com.faceunity.nama.repo.FaceBeautySource;

public class FaceUnityView extends LinearLayout {
    public FaceUnityView(Context context) {
        this(context, null);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xE6263238);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
    }

    public void bindDataFactory(FaceUnityDataFactory factory) {
        removeAllViews();
        for (String name : factory.params.keySet()) {
            TextView label = new TextView(getContext());
            label.setTextColor(Color.WHITE);
            label.setText(name);
            addView(label);
            SeekBar bar = new SeekBar(getContext());
            bar.setMax(100);
            bar.setProgress(Math.round(factory.params.get(name) * 100));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    factory.params.put(name, progress / 100f);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            addView(bar);
        }
        RadioGroup filters = new RadioGroup(getContext());
        filters.setOrientation(HORIZONTAL);
        for (String filter : FaceBeautySource.buildFilters()) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setText(filter);
            button.setTextColor(Color.WHITE);
            filters.addView(button);
            if (filter.equals(factory.filter)) filters.check(button.getId());
            button.setOnCheckedChangeListener((view, checked) -> {
                if (checked) factory.filter = filter;
            });
        }
        addView(filters);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
