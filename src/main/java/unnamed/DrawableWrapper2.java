/*
 * Implements Drawable.Callback by forwarding every invalidate, schedule and unschedule request to
 * the single drawable given at construction, whichever drawable raised it. An alpha value and a
 * color filter are kept in plain fields, reached only through their getters and setters.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class DrawableWrapper2 implements Drawable.Callback {
    /**
     * Defaults to 255, the opaque end of Android's 0 to 255 alpha range; setAlpha does not check
     * the range.
     */
    private int alpha = 255;
    private final Drawable drawable;

    private ColorFilter colorFilter;

    public DrawableWrapper2(Drawable drawable) {this.drawable = drawable;}

    public int getAlpha() {
        return alpha;
    }

    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        drawable.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        drawable.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        drawable.unscheduleSelf(what);
    }

}
