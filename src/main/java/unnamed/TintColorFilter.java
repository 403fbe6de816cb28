package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.ColorInt;

/**
 * Enables tinting image drawable. Extends PorterDuffColorFilter
 */
public class TintColorFilter extends PorterDuffColorFilter {
    /**
     * Constructor
     *
     * @param color color to use for tinting
     */
    public TintColorFilter(@ColorInt int color) {
        // SRC_ATOP keeps the drawable's alpha and paints the tint color only where the image is
        // visible.
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
