package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Gets the result of an ImageRequest2 from DittoManager, on the main thread unless the request is
 * sync. An inactive callback gets nothing.
 */
public interface ImageLoadCallback {

    void onLoaded(ImageRequest2 request, Drawable drawable);

    void onLoadFailed(ImageRequest2 request, Throwable throwable);

    /** Whether a result is still wanted. */
    boolean isActive();

    @Nullable
    Context getContext();
}
