// Stand-in for MPAndroidChart's PieDataSet: pie entries with slice and value-line settings, kept and not drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    /**
     * These start at zero, unlike the library's nonzero defaults.
     */
    private float valueLinePart1Length;
    private float valueLinePart2Length;
    private float valueLineWidth;
    private float valueLinePart1OffsetPercentage;
    private boolean sliceColorAsValueLineColor;
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public void setValueLineWidth(float width) {
        valueLineWidth = width;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    public void setUsingSliceColorAsValueLineColor(boolean enabled) {
        sliceColorAsValueLineColor = enabled;
    }

    /**
     * Stored raw; the library clamps to 0–20 dp, then pixels.
     */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }
}
