/*
 * Wraps an ImageLoadCallback so that each load outcome also reaches a LoadTimeoutWatchdog. The
 * wrapped callback is notified first through super, then the watchdog.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.ditto.structure.timeout.LoadTimeoutWatchdog;

/**
 * A {@link ImageLoadCallback} that also forwards the results of an image load
 * to a {@link LoadTimeoutWatchdog}.
 */
public class TimeoutDecorator extends DelegatingImageCallback {

    private final LoadTimeoutWatchdog delegate2;

    public TimeoutDecorator(LoadTimeoutWatchdog delegate, @NonNull ImageLoadCallback callback) {
        super(callback);
        this.delegate2 = delegate;
    }

    @Override
    public void onLoadFailed(ImageRequest2 request, Throwable error) {
        // Because super runs first, an exception thrown by the wrapped callback keeps the watchdog
        // from hearing of the failure; onLoaded has the same order.
        super.onLoadFailed(request, error);

        delegate2.onLoadFailed(request, error);
    }

    @Override
    public void onLoaded(ImageRequest2 request, Drawable draw) {
        super.onLoaded(request, draw);

        delegate2.onLoaded(request, draw);
    }


}
