// Stand-in for MPAndroidChart's Chart: the base of the plain chart Views; keeps data and settings, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {
    private T data;
    private final Legend legend = new Legend();
    private Description description = new Description();
    private final float[] extraOffsets = new float[4];
    private int animationMillis;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /** Left, top, right, bottom, as given. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        extraOffsets[3] = offset;
    }

    /**
     * This stub only records the duration and redraws; MPAndroidChart runs an animator that
     * reveals the values over that time.
     */
    public void animateY(int durationMillis) {
        animationMillis = durationMillis;
        invalidate();
    }
}
