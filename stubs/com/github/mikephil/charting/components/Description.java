// Stand-in for MPAndroidChart's Description: only the shared component settings.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
