/*
 * Extends MPAndroidChart's pie renderer only to carry a corner radius; this class stores the
 * radius but inherits all of its drawing.
 */
package unnamed;

import com.github.mikephil.charting.charts.PieChart;

/** The app's pie renderer: the chart's renderer with a slice corner radius (dp). */
public class PieChartRenderer extends com.github.mikephil.charting.renderer.PieChartRenderer {
    public final int cornerRadius;

    public PieChartRenderer(PieChart chart, int cornerRadius) {
        super(chart);
        this.cornerRadius = cornerRadius;
    }
}
