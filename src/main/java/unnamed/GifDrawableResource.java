/*
 * Wraps a GifDrawable as a resource. initialize prepares the first frame for drawing, getSize
 * reports the drawable's own size, and recycle stops playback and then releases the drawable.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifDrawableResource extends BaseDrawableResource<GifDrawable> {
    @Override
    public void recycle() {
        // Playback is stopped before recycle releases the drawable.
        drawable.stop();
        drawable.recycle();
    }

    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public void initialize() {
        drawable.getFirstFrame().prepareToDraw();
    }

    @Override
    public int getSize() {
        return drawable.getSize();
    }
}
