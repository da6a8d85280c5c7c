// Stand-in for the MPAndroidChart chart library (not served here; a renderer is not rebuilt):
// a set of a line chart's points.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Empty in this stub; MPAndroidChart's ILineDataSet declares the line set's getters.
 */
public interface ILineDataSet {
}
