// Stand-in for the MPAndroidChart chart library (not served here; a renderer is not rebuilt):
// a line chart's sets, in order.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        // The stub copies the caller's list, so later changes to it are not seen; MPAndroidChart's
        // LineData keeps the list it is given.
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** Appends a set. */
    public void a(ILineDataSet set) {
        dataSets.add(set);
    }

    /** Removes the set at an index; an index out of range is ignored. */
    public void b(int index) {
        if (index >= 0 && index < dataSets.size()) {
            dataSets.remove(index);
        }
    }

    /** Removes all sets. */
    public void b() {
        dataSets.clear();
    }

    /** Tells the data that its sets changed. */
    public void j() {
    }
}
