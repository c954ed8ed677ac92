// Stand-in for MPAndroidChart's PieChart: a plain View that keeps its data; it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.renderer.DataRenderer;

public class PieChart extends Chart<PieData> {
    private DataRenderer renderer;
    private String noDataText;
    private int noDataTextColor;
    private Typeface noDataTextTypeface;
    private boolean drawHole;
    private float holeRadius;
    private boolean drawCenterText;
    private float centerTextSize;
    private Typeface centerTextTypeface;
    private int centerTextColor;
    private CharSequence centerText = "";

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept but never used, unlike MPAndroidChart, where the set renderer draws the slices.
     */
    public void setRenderer(DataRenderer renderer) {
        this.renderer = renderer;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataTextTypeface = typeface;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }
}
