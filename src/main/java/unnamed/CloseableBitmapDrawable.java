/*
 * Wraps a drawable from the Fresco image pipeline and owns the CloseableReference to the image
 * behind it. close releases that reference at most once, and finalize calls close as a last resort
 * if the owner never did. getBitmap2 exposes the bitmap only when the wrapped drawable is a
 * BitmapDrawable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.GuardedBy;
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;

import java.io.Closeable;

@SuppressLint("RestrictedApi")
public class CloseableBitmapDrawable extends DrawableWrapperCompat implements Closeable
{
    private final CloseableReference<CloseableImage> reference;

    /**
     * Read and written only inside synchronized(this), so concurrent close and finalize agree on
     * whether the release has happened.
     */
    @GuardedBy("this")
    private boolean closed;

    public CloseableBitmapDrawable(final Drawable drawable, final CloseableReference<CloseableImage> reference) {
        super(drawable);
        this.closed = false;
        this.reference = reference;
    }

    /**
     * Returns null when nothing is wrapped or the wrapped drawable is not a BitmapDrawable.
     */
    public Bitmap getBitmap2() {
        final Drawable wrappedDrawable = this.getDrawable();
        if (wrappedDrawable == null || !(wrappedDrawable instanceof BitmapDrawable)) {
            return null;
        }
        return ((BitmapDrawable)wrappedDrawable).getBitmap();
    }

    @Override
    public void close() {
        // Check-and-set under the lock means only the first caller continues past this block;
        // every later call returns without touching the reference.
        synchronized (this) {
            if (this.closed) {
                return;
            }
            this.closed = true;
        }
        // The reference is closed outside the lock; a null reference passed to the constructor
        // makes close only mark the drawable closed.
        if (this.reference != null) {
            this.reference.close();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // super.finalize runs in the finally block whether the drawable was already closed or
        // close throws.
        try {
            synchronized (this) {
                if (this.closed) {
                    return;
                }
            }
            this.close();
        }
        finally {
            super.finalize();
        }
    }
}
