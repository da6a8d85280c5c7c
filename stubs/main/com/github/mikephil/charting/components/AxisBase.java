// Stand-in for the MPAndroidChart chart library (not served here; a renderer is not rebuilt):
// what the x and y axes share; it keeps the axis range.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    private float maximum;
    private float minimum;

    /** Sets the axis maximum. */
    public void b(float maximum) {
        this.maximum = maximum;
    }

    /** Sets the axis minimum. */
    public void c(float minimum) {
        this.minimum = minimum;
    }

    /**
     * Gives 0 until b is called; the library derives it from the data.
     */
    public float getAxisMaximum() {
        return maximum;
    }

    public void setLabelCount(int count, boolean force) {
    }

    /** Grid line dashes. */
    public void a(float lineLength, float spaceLength, float phase) {
    }

    /** Text colour. */
    public void a(int color) {
    }

    /** Draws the grid lines or not. */
    public void c(boolean enabled) {
    }
}
