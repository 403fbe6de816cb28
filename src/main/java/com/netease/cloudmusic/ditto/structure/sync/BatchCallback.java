/*
 * Holds back the load results of a group of image requests and delivers them together once every
 * request has signalled completion. Each request's callback is replaced by a BatchCallbackProxy,
 * which forwards onLoaded and onLoadFailed here, where they are queued as runnables. Each
 * completion notice in onResult lowers a pending count on the handler's thread. When the count
 * reaches zero, the queued deliveries run in the order they arrived, each going to the request's
 * original callback.
 */
package com.netease.cloudmusic.ditto.structure.sync;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadCallback;
import unnamed.ImageRequest2;
import unnamed.ResultCallback15;
import unnamed.WeakContextTarget;

public class BatchCallback implements ImageLoadCallback, ResultCallback15 {
    /**
     * Deliveries waiting for the count to drain, kept in arrival order.
     */
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private final Handler handler;
    private int pendingCount;

    private BatchCallback(Context target, Handler handler, ImageRequest2... requests) {
        this.handler = handler;
        for (ImageRequest2 request : requests) {
            ImageLoadCallback callback = request.getCallback();
            // Requests without a callback get one bound to the target context, so the proxy always
            // has a delegate.
            if (callback == null) callback = new WeakContextTarget(target);
            request
                    .setCallback(new BatchCallbackProxy(this, callback))
                    .setCompletionListener(this);
        }

        // One completion is expected per request; with no requests the count starts at zero and
        // nothing is queued.
        this.pendingCount = requests.length;
    }

    private void onRequestDone(ImageRequest2 request) {
        pendingCount--;
        runPendingIfDone();
    }

    private void runPendingIfDone() {
        if (pendingCount == 0) {
            // Drained, so a result arriving after the count reached zero does not run the earlier
            // ones again.
            List<Runnable> tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    @Override
    public void onResult(ImageRequest2 request) {
        // Completions are counted on the handler's looper thread; a call from any other thread is
        // posted there.
        if (Thread.currentThread() == handler.getLooper().getThread()) {
            onRequestDone(request);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onRequestDone(request);
                }
            });
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onLoaded(final ImageRequest2 request, final Drawable drawable) {
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                ImageLoadCallback callback = ((BatchCallbackProxy) request.getCallback()).getDelegate();
                // Skip delivery if the original callback is no longer active or the request was
                // released while its result was held back.
                if (!callback.isActive() || request.isReleased()) return;

                callback.onLoaded(request, drawable);
            }
        };

        pendingTasks.add(run);

        runPendingIfDone();
    }

    @Override
    public void onLoadFailed(final ImageRequest2 request, final Throwable t) {
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                ImageLoadCallback callback = ((BatchCallbackProxy) request.getCallback()).getDelegate();
                if (!callback.isActive() || request.isReleased()) return;

                callback.onLoadFailed(request, t);
            }
        };
        pendingTasks.add(run);

        runPendingIfDone();
    }

    @Nullable
    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Holds back the results of the given requests and delivers them once all of them are done.
     */
    public static void runAll(Context target, Handler handler, ImageRequest2... request) {
        new BatchCallback(target, handler, request);
    }
}
