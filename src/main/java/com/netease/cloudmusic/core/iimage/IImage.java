/*
 * Contract of the image layer built on Fresco: building DraweeControllers and image requests,
 * loading plain, low-to-high-resolution, blurred and animated images into views or as DataSources,
 * checking and clearing memory and disk caches, initialisation, downloads and bitmap blurring. Its
 * nested ImageLoadCallback is a listener that holds its owner weakly and forwards each Fresco
 * event to an overridable hook only while that owner is still alive, so results are not delivered
 * to a finished Activity or a detached Fragment. Subclasses override only the hooks they need;
 * every hook is empty by default.
 */
package com.netease.cloudmusic.core.iimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.netease.cloudmusic.INoProguard;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.concurrent.Executor;

import unnamed.AnimationCallbacks;
import unnamed.BaseControllerListener;
import unnamed.BlurPostprocessor;
import unnamed.ImageCacheConfig;

public interface IImage extends INoProguard {

    /**
     * Receives the answer of isInCache, which returns nothing itself and reports through this
     * callback.
     */
    interface CacheCheckCallback {
        public void onChecked(boolean result);
    }

    /**
     * Lightest controller overload: url, whether animations autoplay, and a frame callback.
     */
    DraweeController obtainController(String url, boolean autoPlay, AnimationCallbacks.FrameCallback frameCallback);

    /**
     * Full controller overload sized from a DraweeView; the next overload takes the same options
     * with explicit width and height in place of the view.
     */
    DraweeController obtainController(DraweeView drawee,
                                      @Nullable String lowUrl,
                                      @Nullable String url,
                                      boolean needResize,
                                      float resizeRatioArg,
                                      boolean progressiveRenderingEnabled,
                                      int priority,
                                      boolean autoRotateEnabled,
                                      boolean isCircle,
                                      float borderWidthDp,
                                      RectF roundingBox,
                                      ScalingUtils.ScaleType scaleType,
                                      @Nullable BaseControllerListener controllerListener, float aspectRatio, boolean autoPlayAnimations, float fadeDuration);

    DraweeController obtainController(int actualWidth,
                                      int actualHeight,
                                      @Nullable String lowUrl,
                                      @Nullable String url,
                                      boolean needResize,
                                      float resizeRatioArg,
                                      boolean progressiveRenderingEnabled,
                                      int priority,
                                      boolean autoRotateEnabled,
                                      boolean isCircle,
                                      float borderWidthDp,
                                      RectF roundingBox,
                                      ScalingUtils.ScaleType scaleType,
                                      @Nullable BaseControllerListener controllerListener, float aspectRatio, boolean autoPlayAnimations, float fadeDuration);

    /**
     * Loads into the view with lowUrl as the low-resolution step before url;
     * makeResultAsBaseCdnName is the one flag not found in the controller overloads.
     */
    void loadImageLowToHighRes(@NonNull DraweeView drawee, @Nullable String lowUrl, @Nullable String url,
                               boolean needResize,
                               float resizeRatioArg,
                               boolean progressiveRender,
                               int rotatePriority,
                               boolean isCircle, boolean makeResultAsBaseCdnName,
                               float borderWidthDp, RectF roundingBox,
                                 ScalingUtils.ScaleType scaleType,
                                 @Nullable BaseControllerListener controllerListener, float placeHolderAspectRatio,
                                 boolean autoPlayAnimations, float fadeDuration);

    /**
     * Deprecated form that takes explicit targetWidth and targetHeight in addition to the view;
     * the overloads below take either the view alone or width and height in place of it.
     */
    @Deprecated
    ImageRequestBuilder createBaseImageRequestBuilder(DraweeView drawee, String url,
                                                      boolean needResize,
                                                      float resizeRatioArg,
                                                      boolean progressiveRenderingEnabled,
                                                      int priority,
                                                      boolean autoRotateEnabled,
                                                      boolean isCircle,
                                                      float borderWidthDp, // 边框
                                                      RectF roundingBox, //圆角
                                                      ScalingUtils.ScaleType scaleType,
                                                      int targetWidth, int targetHeight);

    ImageRequestBuilder createBaseImageRequestBuilder(DraweeView drawee, String url,
                                                      boolean needResize,
                                                      float resizeRatioArg,
                                                      boolean progressiveRenderingEnabled,
                                                      int priority,
                                                      boolean autoRotateEnabled,
                                                      boolean isCircle,
                                                      float borderWidthDp, // 边框
                                                      RectF roundingBox, //圆角
                                                      ScalingUtils.ScaleType scaleType
    );

    ImageRequestBuilder createBaseImageRequestBuilder(int width, int height, String url,
                                                      boolean needResize,
                                                      float resizeRatioArg,
                                                      boolean progressiveRenderingEnabled,
                                                      int priority,
                                                      boolean autoRotateEnabled,
                                                      boolean isCircle,
                                                      float borderWidthDp, // 边框
                                                      RectF roundingBox, //圆角
                                                      ScalingUtils.ScaleType scaleType
    );

    void loadImage(DraweeView drawee, String lowUrl);

    /**
     * View-less variant returning the DataSource, so the caller can observe or close the request;
     * listener and Executor are supplied by the caller.
     */
    DataSource loadImageLowToHighRes(String lowUrl, String originUrl , boolean isSize600, int nStratWidth, BaseControllerListener controllerListener, Executor executor);

    DataSource loadImage(String url, BaseControllerListener controllerListener);

    /**
     * Blur strength comes as an iteration count; the view overload below takes the same count.
     */
    DataSource loadBlurImage(String lowUrl, int iterations, BaseControllerListener controllerListener);

    void loadBlurImage(DraweeView drawee, String lowUrl, int iterations);
    void loadAnimatedImage(DraweeView drawee, String url, BaseControllerListener controllerListener);

    void loadImage(DraweeView drawee, String url, @Nullable BaseControllerListener controllerListener);

    /**
     * ======================================================================
     * -- Fresco storage and others Operation
     * ----------------- Fresco cacheTool ---------------------
     * ======================================================================
     */
    long getDiskCacheSize();

    void isInCache(String url, CacheCheckCallback callback);

    /**
     * Two init forms: explicit roots, host set, domain and non-null width and height tags, or a
     * single ImageCacheConfig.
     */
    void init(Context context, String sdRoot, String cdnRoot, HashSet<String> imageHosts, String cloudMusicDomain, @NonNull String widthTag, @NonNull String heightTag);

    void init(Context context, ImageCacheConfig cacheConfig);

    void clearMemoryCache();

    void trimMemoryCache();

    void clearDiskCache();

    /**
     * Download reports success as a boolean; the three-argument form adds an encrypt flag.
     */
    boolean downloadImage(String url, File file);

    boolean downloadImage(String url, File file, boolean encrypt);

    /**
     * Blur takes either a radius or a BlurPostprocessor.
     */
    void blur(Bitmap bitmap, int radius);

    void blur(Bitmap bitmap, BlurPostprocessor postprocessor);

    void downloadImageAndAddToGallery(Context context, String url, File tmpFile, String title);

    /**
     * Extend this instead of BaseControllerListener when a load may outlive its screen; override
     * the on* hooks, not the Fresco callbacks, so the liveness check stays in place.
     */
    class ImageLoadCallback extends BaseControllerListener {
        private WeakReference<Object> ownerRef;

        /**
         * The argument is the owner object, wrapped in a WeakReference so a pending load does not
         * keep it reachable.
         */
        public ImageLoadCallback(Object ownerRef) {
            this.ownerRef = new WeakReference<>(ownerRef);
        }

        /**
         * Liveness rules: a collected owner is dead; an Activity is alive until finishing; a
         * Fragment needs an attached, non-finishing Activity and must be added; any other object
         * counts as alive while it is still referenced.
         */
        private boolean isOwnerAlive() {
            Object object = ownerRef.get();
            if (object == null) {
                return false;
            }
            if (object instanceof Activity) {
                return !((Activity) object).isFinishing();
            } else if (object instanceof Fragment) {
                Fragment fragment = (Fragment) object;
                Activity activity = fragment.getActivity();
                return (activity != null) && (!activity.isFinishing()) && fragment.isAdded();
            }
            return true;
        }

        /**
         * Every forwarding override here follows the same pattern: check the owner first, then
         * call the matching hook, so a dead owner turns the event into a silent no-op.
         */
        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            if (isOwnerAlive()) {
                onIntermediateImage(id, imageInfo);
            }
        }

        @Override
        public void onUpdateProgress(int progress) {
            if (isOwnerAlive()) {
                onProgress(progress);
            }
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
            if (isOwnerAlive()) {
                onSubmitted(id, callerContext);
            }
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
            if (isOwnerAlive()) {
                onIntermediateFailed(id, throwable);
            }
        }

        @Override
        public void onRelease(String id) {
            if (isOwnerAlive()) {
                onReleased(id);
            }
        }

        /**
         * Default hooks do nothing; override the ones of interest.
         */
        public void onIntermediateImage(String id, @Nullable ImageInfo imageInfo) {

        }

        public void onProgress(int progress) {

        }

        public void onSubmitted(String id, Object callerContext) {

        }

        public void onIntermediateFailed(String id, Throwable throwable) {

        }

        public void onReleased(String id) {

        }

        /**
         * Final images go through notifyFinalImage rather than a plain hook, so static bitmaps
         * also reach onBitmapReady.
         */
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            if (isOwnerAlive()) {
                notifyFinalImage(id, imageInfo, animatable);
            }
        }

        /**
         * Only static bitmaps are handed on: imageInfo must be a CloseableStaticBitmap, so null or
         * any other image kind, such as an animated one, ends here with no call. The factory and
         * executor supplier come from Fresco's global pipeline, which therefore must be
         * initialised. Called directly, this skips the liveness check that onFinalImageSet
         * applies.
         */
        public void notifyFinalImage(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            if (imageInfo != null && imageInfo instanceof CloseableStaticBitmap) {
                ImagePipelineFactory factory = Fresco.getImagePipelineFactory();
                this.onBitmapReady(((CloseableStaticBitmap) imageInfo).getUnderlyingBitmap(), factory.getPlatformBitmapFactory(), factory.getImagePipeline().getConfig().getExecutorSupplier());
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (isOwnerAlive()) {
                onFailed(id, throwable);
            }
        }

        /**
         * Failure hook; reached only while the owner is alive.
         */
        public void onFailed(String id, Throwable throwable) {
        }

        /**
         * Second route into onBitmapReady, guarded by the same liveness check.
         */
        @Override
        public void onFinalBitmapSet(Bitmap bitmap, PlatformBitmapFactory factory, ExecutorSupplier executorSupplier) {
            if (isOwnerAlive()) {
                onBitmapReady(bitmap, factory, executorSupplier);
            }
        }

        /**
         * Receives the bitmap together with a PlatformBitmapFactory and ExecutorSupplier; empty by
         * default.
         */
        public void onBitmapReady(Bitmap bitmap, PlatformBitmapFactory factory, ExecutorSupplier executorSupplier) {
        }
    }

}
