/*
 * An image-load callback that holds its context only through a weak reference, so it does not keep
 * the context alive. isActive and getContext read the reference afresh on each call. The load
 * success and failure callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class WeakContextTarget implements ImageLoadCallback {

    /**
     * Cleared once the context is garbage collected, after which isActive returns false and
     * getContext returns null.
     */
    private final WeakReference<Context> contextRef;

    public WeakContextTarget(Context context) {
        contextRef = new WeakReference<>(context);
    }

    // true while the context is still present and, for an activity, not finishing
    @Override
    public boolean isActive() {
        Context context = contextRef.get();
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        }
        return true;
    }

    @Override
    public void onLoadFailed(ImageRequest2 request, Throwable throwable) {

    }

    @Override
    public void onLoaded(ImageRequest2 request, Drawable drawable) {

    }

    @Nullable
    @Override
    public Context getContext() {
        // May return null after collection, so callers must check before using the context.
        return contextRef.get();
    }
}
