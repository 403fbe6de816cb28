/*
 * Receiver of an image load's lifecycle: a start placeholder, the ready resource with an optional
 * transition, and failure or clear drawables. It also holds its current request, and accepts
 * IntPairListener callbacks for its size that can be removed again.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Target2<R> extends LifecycleListener {
    void onResourceReady(@NonNull R resource, @Nullable ResourceTransition<? super R> transition);

    void onLoadFailed(@Nullable Drawable errorDrawable);

    void removeSizeCallback(@NonNull IntPairListener cb);

    @Nullable
    ImageRequest3 getRequest();

    void setRequest(@Nullable ImageRequest3 request);

    void onLoadStarted(@Nullable Drawable placeholder);

    void getSize(@NonNull IntPairListener cb);

    void onLoadCleared(@Nullable Drawable placeholder);
}
