/*
 * Bundles a Handler bound to the main looper with a resource cache, a bitmap pool and a bitmap
 * preference, which the constructor supplies and final fields hold.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ActionDispatcher
{
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ResourceCache repository;
    private final BitmapPool tracker;
    private final BitmapPreference config;

    public ActionDispatcher(ResourceCache repository, BitmapPool tracker, BitmapPreference config)
    {
        this.repository = repository;
        this.tracker = tracker;
        this.config = config;
    }
}
