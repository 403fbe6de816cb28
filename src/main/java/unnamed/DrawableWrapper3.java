/*
 * Drawable callback that forwards every invalidate, schedule and unschedule request to one wrapped
 * drawable, whichever drawable made the request. It also holds an alpha value, starting at 255,
 * and a color filter, which callers can read and replace.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class DrawableWrapper3 implements Drawable.Callback {

    private final Drawable drawable;
    private int alpha = 255;
    private ColorFilter colorFilter;


    public DrawableWrapper3(Drawable drawable) {
        this.drawable = drawable;
    }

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
        // The who argument is ignored, and the wrapped drawable invalidates itself instead.
        this.drawable.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        this.drawable.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        this.drawable.unscheduleSelf(what);
    }
}
