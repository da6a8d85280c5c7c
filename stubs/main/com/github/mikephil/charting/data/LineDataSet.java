// Stand-in for the MPAndroidChart chart library (not served here; a renderer is not rebuilt):
// one line's points; its styling is not kept.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The styling setters below ignore their arguments, while MPAndroidChart's LineDataSet stores each
 * setting for drawing.
 */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> values;

    public LineDataSet(List<Entry> values, String label) {
        // The label is ignored here, unlike MPAndroidChart, which keeps it for the legend.
        this.values = values;
    }

    public List<Entry> getValues() {
        return values;
    }

    public void setFillDrawable(Drawable drawable) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    /** Dashed highlight line. */
    public void b(float lineLength, float spaceLength, float phase) {
    }

    /** Dashed line. */
    public void a(float lineLength, float spaceLength, float phase) {
    }

    /** Line colour. */
    public void e(int color) {
    }

    /** Fill colour. */
    public void f(int color) {
    }

    /** Line width. */
    public void e(float width) {
    }

    /** Circle radius. */
    public void f(float radius) {
    }

    /** Value text size. */
    public void d(float size) {
    }

    /** Highlight line width. */
    public void b(float width) {
    }

    /** Form size. */
    public void c(float size) {
    }

    /** Draws the circles or not. */
    public void c(boolean enabled) {
    }

    /** Draws the values or not. */
    public void b(boolean enabled) {
    }

    /** Draws the fill or not. */
    public void a(boolean enabled) {
    }
}
