/*
 * Reports the outcome of one image load: the resource and its data source on success, or a
 * GlideException on failure. Both callbacks return a boolean.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ImageLoadListener<R> {

    boolean onResourceReady(R resource, Object model, Target2<R> target, ImageDataSource dataSource, boolean isFirst);

    boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model, Target2<R> target, boolean isFirst);
}
