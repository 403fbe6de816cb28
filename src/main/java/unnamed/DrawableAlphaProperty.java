/*
 * Exposes a Drawable's alpha as an Integer Property through the one shared instance
 * DRAWABLE_ALPHA, so property-based animators can drive it; get and set call the drawable's own
 * getAlpha and setAlpha.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    public static final Property<Drawable, Integer> DRAWABLE_ALPHA = new DrawableAlphaProperty();

    private final WeakHashMap<Drawable, Integer> alphaCache;

    private DrawableAlphaProperty() {
        // getName reports drawableAlphaCompat, and the value type is Integer to match Drawable
        // alpha in the 0 to 255 range.
        super(Integer.class, "drawableAlphaCompat");
        alphaCache = new WeakHashMap<>();
    }

    @Nullable
    @Override
    public Integer get(@NonNull Drawable object) {
        return object.getAlpha();
    }

    @Override
    public void set(@NonNull Drawable object, @NonNull Integer value) {
        object.setAlpha(value);
    }
}
