package com.lannobex.in;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * BarDataSet that picks the bar color by the entry's value.
 */
public class MyBarDataSet extends BarDataSet {

    public MyBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Needs at least two colors set, since values of 10 or more read index 1.
     */
    @Override
    public int getColor(int index) {
        if(getEntryForXIndex(index).getVal() < 10) // below 10: first color
            return mColors.get(0);
        else // otherwise: second color
            return mColors.get(1);
    }
}
