/*
 * Keeps the request's original callback as its delegate, so BatchCallback can reach it through
 * getDelegate, while sending load results to the batch instead of delivering them.
 */
package com.netease.cloudmusic.ditto.structure.sync;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import unnamed.DelegatingImageCallback;
import unnamed.ImageLoadCallback;
import unnamed.ImageRequest2;

class BatchCallbackProxy extends DelegatingImageCallback {
    private final BatchCallback batch;

    BatchCallbackProxy(BatchCallback batch, @NonNull ImageLoadCallback delegate) {
        super(delegate);
        this.batch = batch;
    }

    @Override
    public void onLoaded(ImageRequest2 request, Drawable drawable) {
        // The batch queues this result rather than delivering it now.
        batch.onLoaded(request, drawable);
    }

    @Override
    public void onLoadFailed(ImageRequest2 request, Throwable t) {
        batch.onLoadFailed(request, t);
    }
}
