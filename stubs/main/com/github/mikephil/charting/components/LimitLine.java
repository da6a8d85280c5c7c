// Stand-in for the MPAndroidChart chart library (not served here; a renderer is not rebuilt):
// a limit line, which keeps its value and label.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class LimitLine {
    /**
     * Only LEFT_TOP; the library has all four corners.
     */
    public enum LimitLabelPosition {
        LEFT_TOP
    }

    private final float limit;
    private final String label;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    /** Line width. */
    public void b(float width) {
    }

    /** Line colour. */
    public void b(int color) {
    }

    /** Text size. */
    public void a(float size) {
    }

    /**
     * Ignored here; the library draws the line dashed.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setLabelPosition(LimitLabelPosition position) {
    }

    public void setTypeface(Typeface typeface) {
    }
}
