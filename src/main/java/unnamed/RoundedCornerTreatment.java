/*
 * Draws a corner as a circular arc whose radius is interpolation times radius.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class RoundedCornerTreatment extends CornerTreatment {
    public float cornerSize;

    public RoundedCornerTreatment() {
        cornerSize = -1f;
    }

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        // For example, radius 10 and interpolation 0.5 start the path at (0, 5) and draw the arc
        // inside a 10 by 10 box.
        shapePath.reset(0f, interpolation * radius, 180f, 180f - angle);
        float diameter = 2f * interpolation * radius;
        shapePath.addArc(0f, 0f, diameter, diameter, 180f, angle);

    }
}
