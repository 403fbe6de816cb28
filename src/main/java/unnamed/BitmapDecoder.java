/*
 * Single-method contract that turns an ImageInfo3 into a Bitmap, or null when no bitmap results.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapDecoder {
    @Nullable
    Bitmap decode(ImageInfo3 imageInfo3);
}
