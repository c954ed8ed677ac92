// Stand-in for MPAndroidChart's ColorTemplate: one palette of four colours.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    /** Green, amber, red, blue. */
    public static final int[] MATERIAL_COLORS = {0xFF43A047, 0xFFFFB300, 0xFFE53935, 0xFF1E88E5};

    private ColorTemplate() {
    }
}
