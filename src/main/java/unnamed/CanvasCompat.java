package unnamed;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Helper for accessing features in {@link Canvas}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    /**
     * No instances; only the static helper is used.
     */
    private CanvasCompat() {}

    /**
     * Saves an offscreen layer with the given alpha, bounded by the given rectangle.
     */
    public static int saveLayerAlpha(@NonNull Canvas canvas, float left, float top,
            float right, float bottom, int alpha) {
        // Returns the save count that restoreToCount needs to drop the layer.
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
