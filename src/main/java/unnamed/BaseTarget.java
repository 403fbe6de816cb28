package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Base target with empty load and lifecycle callbacks that keeps the request assigned to it.
 *
 * @param <Z> The type of resource class that will be received by this target.
 */
@Deprecated
public abstract class BaseTarget<Z> implements Target2<Z> {

    /**
     * Only stored and returned; none of the callbacks here read it.
     */
    private ImageRequest3 request;

    @Override
    public void onStart() {
        // Default empty impl.
    }

    @Override
    public void onStop() {
        // Default empty impl.
    }

    @Override
    public void onDestroy() {
        // Default empty impl.
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        // Default empty impl.
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Default empty impl.
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Default empty impl.
    }

    @Override
    @Nullable
    public ImageRequest3 getRequest() {
        return request;
    }

    @Override
    public void setRequest(@Nullable ImageRequest3 request) {
        this.request = request;
    }
}
