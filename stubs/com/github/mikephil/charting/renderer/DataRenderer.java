// Stand-in for MPAndroidChart's DataRenderer: the type a chart's renderer has; it draws nothing.
package com.github.mikephil.charting.renderer;

public abstract class DataRenderer {
}
