/*
 * A Drawable that draws nothing and only carries a fixed value of type T, returned by getValue.
 * Its draw, setAlpha and setColorFilter ignore their arguments, and getOpacity reports
 * PixelFormat.UNKNOWN.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ValueDrawable<T> extends Drawable {

    private final T value;

    public ValueDrawable(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
