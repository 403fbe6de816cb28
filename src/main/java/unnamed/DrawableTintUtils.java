/*
 * Static drawable helpers: one sets a ripple radius where the platform supports it, and the other
 * turns a tint list and mode into a color filter for the drawable's current state.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Utils class for Drawable tinting and ripple radius.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DrawableTintUtils {

    private DrawableTintUtils() {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setRippleRadius(@Nullable RippleDrawable rippleDrawable, int value) {
        // RippleDrawable.setRadius exists only from API 23, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rippleDrawable.setRadius(value);
        }

    }

    @Nullable
    public static PorterDuffColorFilter createTintFilter(@NonNull Drawable drawable,
            @Nullable ColorStateList tint, @Nullable PorterDuff.Mode tintMode) {
        // A missing tint or a missing mode yields no filter rather than a default one.
        if (tint == null || tintMode == null) {
            return null;
        }
        // Picks the tint color for the drawable's current state set, falling back to transparent
        // when the list has no matching state.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }

}
