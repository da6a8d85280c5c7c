// Stand-in for the MPAndroidChart chart library (not served here; a renderer is not rebuilt):
// the x axis, which keeps its label formatter.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    private IAxisValueFormatter valueFormatter;

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * Ignored here; the library places the labels on the chosen side.
     */
    public void setPosition(XAxisPosition position) {
    }

    public void setTypeface(Typeface typeface) {
    }

    /** Draws the axis line or not. */
    public void b(boolean enabled) {
    }

    /** Avoids clipping the first and last labels or not. */
    public void d(boolean enabled) {
    }
}
