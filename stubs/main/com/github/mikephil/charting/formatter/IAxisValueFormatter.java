// Stand-in for the MPAndroidChart chart library (not served here; a renderer is not rebuilt):
// what labels the values of an axis.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
