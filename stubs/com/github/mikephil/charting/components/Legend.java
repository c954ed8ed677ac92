// Stand-in for MPAndroidChart's Legend: only the shared component settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
