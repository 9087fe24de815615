// Stand-in (not the library): MPAndroidChart's old BarDataSet is served by no registry. It holds
// only what the app's MyBarDataSet uses: the entries and label it is built from, the colour
// list (mColors, set through setColors), getColor and getEntryForXIndex.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    protected List<BarEntry> mYVals;
    protected String mLabel;
    protected List<Integer> mColors = new ArrayList<Integer>();

    public BarDataSet(List<BarEntry> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    public void setColors(int[] colors) {
        mColors = new ArrayList<Integer>();
        for (int c : colors) {
            mColors.add(c);
        }
    }

    /** The colour of the bar at index: the colours repeat over the bars. */
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    /** The entry at x index xIndex, or null when none is there. */
    public BarEntry getEntryForXIndex(int xIndex) {
        for (BarEntry e : mYVals) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }
}
