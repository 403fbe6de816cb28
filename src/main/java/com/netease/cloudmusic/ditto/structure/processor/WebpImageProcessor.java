/*
 * Loads a WebP image for a fetch task through NovaImageDrawableLoader and reports the outcome to
 * the ResultCallback as a LoadResult. The request's load type picks either a static or an animated
 * load. In both cases the loader's onPrepare callback serves as the failure path, building an
 * error result that names the URL and local path, and onReady wraps a non-null drawable. Nothing
 * is cached: no cache key and no cached result are returned.
 */
package com.netease.cloudmusic.ditto.structure.processor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper;
import com.netease.cloudmusic.ditto.drawable.StaticDrawableWrapper;
import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.utils.NovaImageDrawableLoader;

import unnamed.AnimatableWrapperDrawable;
import unnamed.DrawableCallback;
import unnamed.ImageLoadCallback;
import unnamed.ImageRequest2;
import unnamed.LoadResult;

public class WebpImageProcessor implements Processor {
    @Override
    public int getType() {
        return 3;
    }

    @Override
    public String getCacheKey(FetchTask task) {
        // Returns null, so this processor supplies no cache key.
        return null;
    }

    @Override
    public LoadResult getCachedResult(FetchTask task) {
        return null;
    }

    @Override
    public void process(final FetchTask task, final ResultCallback callback) {
        final ImageRequest2 request = task.request();

        // Load type 1 takes the static path below; any other value takes the animated path.
        boolean loadAsBitmap = request.getLoadType() == 1;

        ImageLoadCallback callBack = request.getCallback();
        // Prefer the context of the request's own callback, and fall back to the application
        // instance when there is no callback or it has no context.
        Context context = null;
        if (callBack != null) {
            context = callBack.getContext();
        }
        if (context == null) {
            context = ApplicationWrapper.getInstance();
        }

        if (loadAsBitmap) {
            NovaImageDrawableLoader.loadImageDrawable(context, request.getUrl(), request.getLocalPath(), request.getDecodeOptions(), new DrawableCallback() {
                @Override
                public void onPrepare() {
                    // Fails the task with an exception naming both the URL and the local path.
                    callback.onResult(LoadResult.ofError(new RuntimeException("Webp load fail, url = " + request.getUrl() + ", local = " + request.getLocalPath())));
                }

                @Override
                public void onReady(Drawable result) {
                    if (result != null) {
                        callback.onResult(LoadResult.ofDrawable(new StaticDrawableWrapper(result, 0L)));
                    } else {
                        // A null drawable is handled like a failure by reusing onPrepare.
                        onPrepare();
                    }
                }
            });
        } else {
            NovaImageDrawableLoader.loadAnimatedImageDrawable(context, request.getUrl(), request.getLocalPath(), request.getAnimatedOptions(), new DrawableCallback() {
                @Override
                public void onPrepare() {
                    callback.onResult(LoadResult.ofError(new RuntimeException("Webp load fail, url = " + request.getUrl() + ", local = " + request.getLocalPath())));
                }

                @Override
                public void onReady(Drawable result) {
                    if (result == null) {
                        onPrepare();
                    } else if (result instanceof AnimatableWrapperDrawable) {
                        callback.onResult(LoadResult.ofDrawable(new AnimatedDrawableWrapper((AnimatableWrapperDrawable) result)));
                    } else {
                        callback.onResult(LoadResult.ofDrawable(new StaticDrawableWrapper(result, 0L)));
                    }
                }
            });
        }
    }
}
