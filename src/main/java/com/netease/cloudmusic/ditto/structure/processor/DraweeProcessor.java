/*
 * Loads a request's URL or local path into the request's DraweeView through
 * NovaImageDrawableLoader. It reports the final image as a CloseableAnimatedImage2 built from the
 * image info and animatable. It has no cache key and no cached result, so the dispatcher never
 * merges it or answers it from cache. Its type is 0, the type RequestDispatcher posts to the main
 * thread when called from another thread.
 */
package com.netease.cloudmusic.ditto.structure.processor;

import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.utils.NovaImageDrawableLoader;

import unnamed.CloseableAnimatedImage2;
import unnamed.ImageControllerListener;
import unnamed.ImageRequest2;
import unnamed.LoadResult;

public class DraweeProcessor implements Processor {

    @Override
    public String getCacheKey(@NonNull FetchTask task) {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void process(@NonNull FetchTask task, @NonNull final ResultCallback callback) {
        final ImageRequest2 request = task.request();
        // Load type 1 takes the loadImage path, and every other load type reaching this processor
        // takes loadAnimatedImage.
        boolean webp = request.getLoadType() == 1;
        DraweeView view = request.getDraweeView();
        // Without a view there is nothing to load into, so the step fails at once with an error
        // result.
        if (view == null) {
            callback.onResult(LoadResult.ofError(new Throwable("DraweeView empty")));
            return;
        }

        if (webp) {
            // Each listener lets the base class handle the event first, then ends the step. A
            // failure becomes an error result, and the final image becomes a drawable result,
            // which the dispatcher delivers instead of trying later processors.
            NovaImageDrawableLoader.loadImage(view, request.getUrl(), request.getLocalPath(), new ImageControllerListener() {
                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    callback.onResult(LoadResult.ofError(new RuntimeException(
                            "Webp load fail, url = " + request.getUrl() + ", local = " + request.getLocalPath()
                    )));
                }

                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    callback.onResult(LoadResult.ofDrawable(new CloseableAnimatedImage2(imageInfo, animatable)));
                }
            });
            return;
        }

        // Same flow as the branch above, with the same error message text, but using the
        // animated-image loader.
        NovaImageDrawableLoader.loadAnimatedImage(view, request.getUrl(), request.getLocalPath(), new ImageControllerListener() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                callback.onResult(LoadResult.ofError(new RuntimeException(
                        "Webp load fail, url = " + request.getUrl() + ", local = " + request.getLocalPath()
                )));
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                callback.onResult(LoadResult.ofDrawable(new CloseableAnimatedImage2(imageInfo, animatable)));
            }
        });
    }

    @Override
    public LoadResult getCachedResult(@NonNull FetchTask task) {
        return null;
    }
}
