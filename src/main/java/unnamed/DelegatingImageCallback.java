/*
 * Forwards load results, the active check and the context lookup unchanged to a wrapped callback,
 * so a subclass can override single methods and keep the rest; getDelegate exposes the wrapped
 * instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DelegatingImageCallback implements ImageLoadCallback {
    @NonNull
    private final ImageLoadCallback delegate;

    /**
     * The delegate is required, since each forwarding call dereferences it directly.
     */
    public DelegatingImageCallback(@NonNull ImageLoadCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLoadFailed(ImageRequest2 request, Throwable e) {
        delegate.onLoadFailed(request, e);
    }

    @NonNull
    public ImageLoadCallback getDelegate() {
        return delegate;
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public void onLoaded(ImageRequest2 request, Drawable drawable) {
        delegate.onLoaded(request, drawable);
    }

    @Override
    @Nullable
    public Context getContext() {
        return delegate.getContext();
    }
}
