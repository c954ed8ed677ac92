// Stand-in for MPAndroidChart's PieChartRenderer: a DataRenderer that keeps its chart; it draws nothing.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.charts.PieChart;

public class PieChartRenderer extends DataRenderer {
    protected final PieChart chart;

    /**
     * Library also needs animator, ViewPortHandler.
     */
    public PieChartRenderer(PieChart chart) {
        this.chart = chart;
    }
}
