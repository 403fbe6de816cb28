/*
 * Turns the result of a Fresco image data source into a single Bitmap for a BaseControllerListener
 * when an image is loaded without a view. Fresco calls onNewResultImpl, onFailureImpl and
 * onProgressUpdate on the executor given at subscribe time. A still image, or the preview frame of
 * an animated one, yields a bitmap. That bitmap goes with a cloned image reference to
 * BitmapCloneTask on Fresco's background executor. A result with no usable bitmap, or a finished
 * source with no result, is reported as a failure.
 */
package com.netease.cloudmusic.core.image;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;

import java.util.concurrent.Executor;

import unnamed.BaseControllerListener;

class BitmapDataSubscriber extends BaseDataSubscriber<CloseableReference<CloseableImage>> {
    final ImageImpl imageImpl;
    /**
     * Every callback checks this for null first, so a subscriber without a listener consumes
     * results and does nothing else.
     */
    final BaseControllerListener listener;
    final Executor executor;

    @Override 
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        BaseControllerListener baseControllerListener = listener;
        if (baseControllerListener != null) {
            // The id is the fixed "no_id" because no controller exists;
            // ImageImpl.loadImageLowToHighRes submits with the same id.
            baseControllerListener.onFailure("no_id", dataSource.getFailureCause());
        }
    }

    @Override 
    protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        Bitmap bitmap;
        if (listener != null) {
            // Read before getResult so the no-result branch can tell an unfinished source, which
            // may still deliver later, from one that ended empty.
            boolean isFinished = dataSource.isFinished();
            CloseableReference<CloseableImage> result = dataSource.getResult();
            if (result != null) {
                try {
                    CloseableImage closeableImage = result.get();
                    if (closeableImage instanceof CloseableBitmap) {
                        // The bitmap stays owned by the CloseableImage, which result keeps alive
                        // until the clone below is taken.
                        bitmap = ((CloseableBitmap) closeableImage).getUnderlyingBitmap();
                    } else if (closeableImage instanceof CloseableAnimatedImage) {
                        // Animated images yield only their preview frame; with no preview the
                        // result counts as a failure.
                        CloseableReference<Bitmap> previewBitmap = ((CloseableAnimatedImage) closeableImage).getImageResult().getPreviewBitmap();
                        if (previewBitmap != null) {
                            bitmap = previewBitmap.get();
                            // The preview's reference is released once its bitmap has been read.
                            previewBitmap.close();
                        } else {
                            bitmap = null;
                        }
                    } else {
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        ImagePipelineFactory imagePipelineFactory = Fresco.getImagePipelineFactory();
                        PlatformBitmapFactory platformBitmapFactory = imagePipelineFactory.getPlatformBitmapFactory();
                        ExecutorSupplier executorSupplier = imagePipelineFactory.getImagePipeline().getConfig().getExecutorSupplier();
                        // The clone keeps the image alive for the background task, because result
                        // itself is closed in the finally below as soon as this method returns.
                        CloseableReference<CloseableImage> reference = result.cloneOrNull();
                        if (reference != null) {
                            executorSupplier.forBackgroundTasks().execute(new BitmapCloneTask(this, bitmap, reference, platformBitmapFactory, executorSupplier, dataSource));
                        }
                    } else {
                        onFailureImpl(dataSource);
                    }
                } finally {
                    // Closes this method's own reference on every path, including the failure
                    // branch and exceptions.
                    result.close();
                }
            } else if (isFinished) {
                onFailureImpl(dataSource);
            }
        }
    }

    @Override 
    public void onProgressUpdate(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (listener == null) {
            return;
        }
        if (!dataSource.isFinished()) {
            // Progress arrives as 0 to 1 and is scaled and truncated, so 0.425 becomes 42; no
            // update is sent once the source has finished.
            listener.onUpdateProgress((int) (dataSource.getProgress() * 100.0f));
        }
    }

    BitmapDataSubscriber(ImageImpl imageImpl, BaseControllerListener baseControllerListener, Executor executor) {
        this.imageImpl = imageImpl;
        this.listener = baseControllerListener;
        this.executor = executor;
    }

}
