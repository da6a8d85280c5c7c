/*
 * Axis formatter that maps a chart x value to one of SpeedGraphFragment's downloadAxisValues by
 * rounding to the nearest label slot.
 */
package com.peldanor.internetspeedtest.ui;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Labels the chart's x axis in seconds: its eleven labels over 0..59 read "60" down to "0".
 */
class XAxisValueFormatter implements IAxisValueFormatter {
    final SpeedGraphFragment fragment;

    XAxisValueFormatter(SpeedGraphFragment speedGraphFragment) {
        fragment = speedGraphFragment;
    }

    /**
     * Example: 29.5 / 5.9 = 5 picks the sixth label; 0 and 59 give indexes 0 and 10.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The labels sit 59 / 10 = 5.9 apart.
        return fragment.downloadAxisValues[Math.round(value / 5.9f)];
    }
}
