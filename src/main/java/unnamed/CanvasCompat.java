package unnamed;

import android.graphics.Canvas;
import android.os.Build;

public class CanvasCompat {

    /**
     * Saves a layer with the given alpha; API 21 and below use the overload that takes save flags.
     */
    public static int saveLayerCompat(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Returns the save count, which restoreToCount takes to undo this layer.
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        } else {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }

}
