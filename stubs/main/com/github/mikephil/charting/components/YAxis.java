// Stand-in for the MPAndroidChart chart library (not served here; a renderer is not rebuilt):
// a y axis, which keeps its limit lines.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the limit lines are kept; the text-size, label, spacing and draw-behind setters below
 * ignore their arguments, whereas MPAndroidChart's YAxis stores them for drawing.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT
    }

    private final List<LimitLine> limitLines = new ArrayList<>();

    /** Adds a limit line. */
    public void a(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    /** Removes all limit lines. */
    public void y() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    /** Text size. */
    public void a(float size) {
    }

    /** Draws the limit lines behind the data or not. */
    public void e(boolean enabled) {
    }

    /** Draws the labels or not. */
    public void a(boolean enabled) {
    }

    /** Space left above the top value. */
    public void f(float percent) {
    }
}
