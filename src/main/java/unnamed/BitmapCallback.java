/*
 * Reports a bitmap load: onSuccess hands over the bitmap, matrix, key and optional file path, and
 * onFailure hands over the exception.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BitmapCallback {
    void onSuccess(@NonNull Bitmap bitmap, Matrix matrix, int fromCaches, @NonNull String bitmapKey, @Nullable String filePath);

    void onFailure(@NonNull Exception e);
}
