// Stand-in for MPAndroidChart's DataSet: the entries and their shared value styling.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class DataSet<E> {
    private final List<E> entries;
    private final String label;
    private int[] colors;
    private float valueTextSize;
    private Typeface valueTypeface;
    private List<Integer> valueTextColors;
    private ValueFormatter valueFormatter = new ValueFormatter();
    private boolean highlightEnabled = true;

    public DataSet(List<E> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public E getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /**
     * Kept as given; the library converts dp to pixels.
     */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors = colors;
    }

    /**
     * Null is stored here; the library ignores a null formatter.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }
}
