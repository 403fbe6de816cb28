/*
 * Bitmap pool that keeps nothing. put recycles the bitmap at once, and get and getDirty both
 * allocate a fresh bitmap, so the memory trim hooks have nothing to release.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class DirectBitmapPool implements BitmapPool {
    @Override public void clearMemory() { }

    @Override public void trimMemory(int level) { }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    @NonNull public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override @NonNull
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return get(width, height, config);
    }
}
