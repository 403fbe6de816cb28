/*
 * Reads the data source's state on the caller's thread, then posts one runnable to the
 * subscriber's executor. That runnable makes the listener calls and then releases the cloned image
 * reference this task holds. The release sits in a finally block, so it happens even when a
 * listener throws.
 */
package com.netease.cloudmusic.core.image;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Hands a decoded bitmap to the subscriber's listener on the subscriber's executor: onBitmapSet, then
 * onFinalBitmapSet once the source has finished or onIntermediateBitmapSet before. The image stays
 * alive through the cloned reference until the listener has returned.
 */
class BitmapCloneTask implements Runnable {
    final BitmapDataSubscriber subscriber;
    final Bitmap bitmap;
    final CloseableReference<CloseableImage> reference;
    final PlatformBitmapFactory platformBitmapFactory;
    final ExecutorSupplier executorSupplier;
    final DataSource<CloseableReference<CloseableImage>> dataSource;

    BitmapCloneTask(BitmapDataSubscriber subscriber, Bitmap bitmap, CloseableReference<CloseableImage> reference,
                    PlatformBitmapFactory platformBitmapFactory, ExecutorSupplier executorSupplier,
                    DataSource<CloseableReference<CloseableImage>> dataSource) {
        this.subscriber = subscriber;
        this.bitmap = bitmap;
        this.reference = reference;
        this.platformBitmapFactory = platformBitmapFactory;
        this.executorSupplier = executorSupplier;
        this.dataSource = dataSource;
    }

    @Override
    public void run() {
        // Read here, before the hop to the executor, so the choice between final and intermediate
        // follows the source's state when this task ran, not when the listener gets to run.
        final boolean finished = dataSource.isFinished();
        subscriber.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    subscriber.listener.onBitmapSet(bitmap, platformBitmapFactory, executorSupplier);
                    if (finished) {
                        subscriber.listener.onFinalBitmapSet(bitmap, platformBitmapFactory, executorSupplier);
                    } else {
                        subscriber.listener.onIntermediateBitmapSet(bitmap, platformBitmapFactory, executorSupplier);
                    }
                } finally {
                    // Runs even if a listener throws. Once this clone closes and no other
                    // reference remains, the image can be released, so listeners must not keep the
                    // bitmap after returning.
                    CloseableReference.closeSafely(reference);
                }
            }
        });
    }
}
