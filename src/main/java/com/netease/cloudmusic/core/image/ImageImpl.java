/*
 * Wraps Fresco behind the IImage interface: init configures and starts the pipeline, after which
 * every other method relies on Fresco's global pipeline. Loading starts in
 * createBaseImageRequestBuilder, which turns a URL and a target size into a request with resizing,
 * rotation, blur, decode options and an optional on-disk download file. obtainController pairs a
 * low- and a high-resolution request with a forwarding listener in a Drawee controller, while the
 * view-less loadImageLowToHighRes subscribes a BitmapDataSubscriber directly. The nested
 * OkHttpNetworkFetcher serves network fetches and download files, and memory trimmables registered
 * by Fresco are kept in a static list that trimMemoryCache walks.
 */
package com.netease.cloudmusic.core.image;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Supplier;
import com.facebook.common.logging.FLog;
import com.facebook.common.logging.FLogDefaultLoggingDelegate;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.datasource.IncreasingQualityDataSourceSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.NativeLoaderDelegate;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.iimage.IImage;
import com.netease.cloudmusic.core.image.detect.ImageDetectReporter;
import com.netease.cloudmusic.network.INetworkService;
import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.DeviceInfoUtils;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.FileUtils;
import com.netease.cloudmusic.utils.ImageUrlUtils;
import com.netease.cloudmusic.utils.IoUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.UrlConst;
import com.netease.nis.bugrpt.user.ReLinker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.AnimationCallbacks;
import unnamed.BaseControllerListener;
import unnamed.BlurPostprocessor;
import unnamed.CacheStatsTracker;
import unnamed.DownloadFileSupplier;
import unnamed.DownloadRequest;
import unnamed.NovaDownloadFiles;
import unnamed.NovaImageOptions;
import kotlin.jvm.functions.Function1;
import unnamed.HttpResponse;
import unnamed.ImageCacheConfig;
import unnamed.ImageInfoRequestListener;
import unnamed.QaStorageKeys;
import unnamed.HttpException;
import unnamed.ServiceFacade;
import unnamed.TrimMemoryCallbacks;
import kotlin.Unit;
import unnamed.HostRewritingCacheKeyFactory;

public class ImageImpl implements IImage, TrimMemoryCallbacks {
    /**
     * isInCache passes this ratio, and a positive ratio makes createBaseImageRequestBuilder build
     * its own decode options instead of using DECODE_OPTIONS.
     */
    public static final float LONG_IMAGE_RATIO = 3f;
    private static final String TAG = "NovaImageLoader";
    /**
     * Read once at class load: portrait screens wider than 720 pixels get 300, any other screen
     * Integer.MAX_VALUE; the value goes to NovaImageOptions.setRgb565Dimension for DECODE_OPTIONS.
     */
    final static int RGB565_DIMENSION = DimensionUtils.SCREEN_WIDTH_PORTRAIT > 720 ? 300 : Integer.MAX_VALUE;
    /**
     * Static, so every ImageImpl shares one list; it is filled and emptied only by the
     * MemoryTrimmableRegistry installed in init, and trimMemoryCache walks it.
     */
    private static ArrayList<MemoryTrimmable> sMemoryTrimmables = new ArrayList();
    /**
     * Default decode options for every request; createBaseImageRequestBuilder starts from them and
     * copies them into a new builder only when it has to change static-image or long-image
     * settings.
     */
    public final static ImageDecodeOptions DECODE_OPTIONS = NovaImageOptions.setRgb565Dimension(
            new ImageDecodeOptionsBuilder<>(), RGB565_DIMENSION).build();

    /**
     * Disk thresholds in bytes (2 MB and 10 MB) compared with a configured disk cache size in
     * init.
     */
    private static final long MIN_DISK_CACHE_SIZE = 2 * 1024 * 1024;
    private static final long LOW_DISK_CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * Memory thresholds in bytes (32 MB and 64 MB) compared with the device memory class in init
     * to pick a small fixed bitmap cache.
     */
    private static final long MIN_MEMORY_CACHE_BASELINE = 32 * 1024 * 1024;
    private static final long LOW_MEMORY_CACHE_BASELINE = 64 * 1024 * 1024;
    /**
     * Supplies a stack trace captured when a controller is built, and receives every final image
     * set through that controller.
     */
    private final ImageDetectReporter mImageDetectHelper;
    /**
     * False until init sets it; loadAnimatedImage passes it as the resize flag, so animated URLs
     * go through ImageUrlUtils.getImageUri only when it is true.
     */
    private boolean animatedImageUriMutable;

    public ImageImpl() {
        animatedImageUriMutable = false;
        mImageDetectHelper = new ImageDetectReporter();
    }

    /**
     * Layout params win only when both sides are positive, so a fixed-size view reports its exact
     * size. A dimension still 0 falls back to the view's max size, and an unset max (negative or
     * Integer.MAX_VALUE) leaves it 0. With a null view the given width and height come back
     * unchanged. Example: params of 200 by wrap_content are ignored, and with no max size set the
     * result is 0 by 0, which later means no resize options.
     */
    private Pair<Integer, Integer> getViewSize(DraweeView view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.width > 0 && lp.height > 0) {
                width = lp.width;
                height = lp.height;
            }
            if (width == 0) {
                width = view.getMaxWidth();
                if (width < 0 || width >= Integer.MAX_VALUE) {
                    width = 0;
                }
            }
            if (height == 0) {
                height = view.getMaxHeight();
                if (height < 0 || height >= Integer.MAX_VALUE) {
                    height = 0;
                }
            }
        }

        return new Pair<>(width, height);
    }

    @Override
    public void blur(Bitmap source, int radius) {
        final BlurPostprocessor blurPostprocessor = new BlurPostprocessor(radius);
        blur(source, blurPostprocessor);
    }

    @Override
    public void blur(Bitmap source, BlurPostprocessor bp) {
        // Bitmaps that are not ARGB_8888 go to the overload that also takes Fresco's
        // PlatformBitmapFactory; ARGB_8888 bitmaps use the one-argument call.
        if (source.getConfig() != Bitmap.Config.ARGB_8888) {
            bp.process(source, Fresco.getImagePipelineFactory().getPlatformBitmapFactory());
        } else {
            bp.process(source);
        }
    }

    @Override
    public ImageRequestBuilder createBaseImageRequestBuilder(DraweeView view,
                                                             String url,
                                                             boolean resize,
                                                             float maxBitmapSize,
                                                             boolean downloadFile,
                                                             int blurRadius,
                                                             boolean forceStaticImage,
                                                             boolean useLastFrame,
                                                             float longImageRatio,
                                                             RectF viewRect,
                                                             ScalingUtils.ScaleType scaleType) {
        // Measures the view with 0 as the fallback size, so an unsized view yields a request
        // without resize options.
        Pair<Integer, Integer> viewSize = getViewSize(view, 0, 0);
        return createBaseImageRequestBuilder(viewSize.first, viewSize.second, url, resize, maxBitmapSize,
                downloadFile, blurRadius, forceStaticImage, useLastFrame, longImageRatio, viewRect, scaleType);
    }


    private DraweeController obtainControllerInternal(final DraweeView view, int width, int height, @Nullable String lowResUrl, @Nullable String uri, boolean bigImageDirectly, float r, boolean isDownloadFile, int blurRadius, boolean forceStaticImage, boolean useLastFrame, float longImageRatio, RectF viewRect, @Nullable ScalingUtils.ScaleType scaleType, final @Nullable BaseControllerListener mListener, float lowResR, boolean lowBigImageDirectly, float lowResLongImageRatio) {
        // The low-resolution request takes its own maximum size, its own long-image ratio and
        // lowBigImageDirectly as its forceStaticImage flag; in both calls bigImageDirectly is the
        // resize flag. A null or empty URL yields no builder, which Optional turns into a null
        // request.
        final ImageRequest lowRequest = Optional.ofNullable(
                this.createBaseImageRequestBuilder(width, height, lowResUrl, bigImageDirectly, lowResR, isDownloadFile, blurRadius, lowBigImageDirectly, useLastFrame, lowResLongImageRatio, viewRect, scaleType)).map(ImageRequestBuilder::build).orElse(null);
        ImageRequest request = Optional.ofNullable(
                this.createBaseImageRequestBuilder(width, height, uri, bigImageDirectly, r, isDownloadFile, blurRadius, forceStaticImage, useLastFrame, longImageRatio, viewRect, scaleType)).map(ImageRequestBuilder::build).orElse(null);
        ImageRequest lowRequestCopy = null;
        // With no main request the low-resolution one is promoted to main and no low-res request
        // is set, so a call that gives only lowResUrl still loads an image.
        if (request == null) {
            request = lowRequest;
        } else {
            lowRequestCopy = lowRequest;
        }
        // Captured here, when the controller is built, and handed to the detector with each final
        // image set.
        final String imageStack = this.mImageDetectHelper.getStackTrace();
        // Each callback calls the base implementation, then the caller's listener when there is
        // one; only onFinalImageSet also reports to the image detector.
        BaseControllerListener listener = new BaseControllerListener() {

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                mImageDetectHelper.onImageSet(view, imageInfo, animatable, imageStack);
                if (mListener != null) {
                    mListener.onFinalImageSet(id, imageInfo, animatable);
                }
            }

            @Override
            public void onBitmapSet(Bitmap bitmap, PlatformBitmapFactory platformBitmapFactory, ExecutorSupplier executorSupplier) {
                super.onBitmapSet(bitmap, platformBitmapFactory, executorSupplier);
                if (mListener != null) {
                    mListener.onBitmapSet(bitmap, platformBitmapFactory, executorSupplier);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                if (mListener != null) {
                    mListener.onFailure(id, throwable);
                }
            }

            @Override
            public void onFinalBitmapSet(Bitmap bitmap, PlatformBitmapFactory platformBitmapFactory, ExecutorSupplier executorSupplier) {
                super.onFinalBitmapSet(bitmap, platformBitmapFactory, executorSupplier);
                if (mListener != null) {
                    mListener.onFinalBitmapSet(bitmap, platformBitmapFactory, executorSupplier);
                }
            }

            @Override
            public void onIntermediateBitmapSet(Bitmap bitmap, PlatformBitmapFactory platformBitmapFactory, ExecutorSupplier executorSupplier) {
                super.onIntermediateBitmapSet(bitmap, platformBitmapFactory, executorSupplier);
                if (mListener != null) {
                    mListener.onIntermediateBitmapSet(bitmap, platformBitmapFactory, executorSupplier);
                }
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                super.onIntermediateImageFailed(id, throwable);
                if (mListener != null) {
                    mListener.onIntermediateImageFailed(id, throwable);
                }
            }

            @Override
            public void onRelease(String id) {
                super.onRelease(id);
                if (mListener != null) {
                    mListener.onRelease(id);
                }
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
                super.onSubmit(id, callerContext);
                if (mListener != null) {
                    mListener.onSubmit(id, callerContext);
                }
            }

            @Override
            public void onUpdateProgress(int progress) {
                super.onUpdateProgress(progress);
                if (mListener != null) {
                    mListener.onUpdateProgress(progress);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
                if (mListener != null) {
                    mListener.onIntermediateImageSet(id, imageInfo);
                }
            }

        };
        // Fresco shows the low-res image until the main request delivers; a null low-res request
        // means only the main one is loaded.
        return Fresco.newDraweeControllerBuilder().setLowResImageRequest(lowRequestCopy)
                .setImageRequest(request)
                .setControllerListener(listener)
                .build();
    }

    @Override
    public DataSource loadImage(String uri, BaseControllerListener listener) {
        // No view and no low-res URL; with a null executor the results come back on the UI-thread
        // executor, and the returned DataSource is not closed here.
        return loadImageLowToHighRes(null, uri, false, 0, listener, null);
    }

    @Override
    public void loadImage(DraweeView view, String uri) {
        loadImage(view, uri, null);
    }

    @Override
    public void loadImage(DraweeView view, String uri, BaseControllerListener listener) {
        // Loads with resize and static-image forced on, 2048 as the maximum bitmap size, and no
        // blur, long-image handling or low-res image.
        loadImageLowToHighRes(view, null, uri, true, 2048f,
                false, 0, true, false, 0f,
                null, null, listener, 2048f, false, 0f);
    }

    @Override
    public DataSource loadBlurImage(String uri, int blurRadius, BaseControllerListener listener) {
        // Same as the view-less loadImage, plus a blur postprocessor when blurRadius is positive.
        return loadImageLowToHighRes(null, uri, false, blurRadius, listener, null);
    }

    @Override
    public void loadBlurImage(DraweeView view, String uri, int blurRadius) {
        // Same settings as loadImage(view, uri, listener), but with a blur radius and no listener.
        loadImageLowToHighRes(view, null, uri, true, 2048f,
                false, blurRadius, true, false, 0f,
                null, null, null, 2048f, false, 0f);
    }

    @Override
    public void loadImageLowToHighRes(@NonNull DraweeView view, @Nullable String lowResUrl, @Nullable String uri, boolean bigImageDirectly, float r, boolean isDownloadFile, int blurRadius, boolean forceStaticImage, boolean useLastFrame, float longImageRatio, RectF viewRect, @Nullable ScalingUtils.ScaleType scaleType, @Nullable BaseControllerListener mListener, float lowResR, boolean lowBigImageDirectly, float lowResLongImageRatio) {
        // The view must be non-null because its controller is replaced; obtainController measures
        // it before building requests.
        view.setController(this.obtainController(view, lowResUrl, uri, bigImageDirectly, r, isDownloadFile, blurRadius, forceStaticImage,
                useLastFrame, longImageRatio, viewRect, scaleType, mListener, lowResR, lowBigImageDirectly,
                lowResLongImageRatio));
    }

    @Deprecated
    @Override
    public ImageRequestBuilder createBaseImageRequestBuilder(DraweeView view,
                                                             String url,
                                                             boolean resize,
                                                             float maxBitmapSize,
                                                             boolean isDownloadFile,
                                                             int blurRadius,
                                                             boolean forceStaticImage,
                                                             boolean useLastFrame,
                                                             float longImageRatio,
                                                             RectF viewRect,
                                                             ScalingUtils.ScaleType scaleType,
                                                             int frameWidth, int frameHeight) {
        // frameWidth and frameHeight act as the fallback size when the view's layout params are
        // not both positive.
        Pair<Integer, Integer> viewSize = getViewSize(view, frameWidth, frameHeight);
        return createBaseImageRequestBuilder(viewSize.first, viewSize.second, url, resize, maxBitmapSize,
                isDownloadFile, blurRadius, forceStaticImage, useLastFrame, longImageRatio, viewRect, scaleType);
    }

    @Override
    @SuppressLint("LogNotTimber")
    public ImageRequestBuilder createBaseImageRequestBuilder(int viewWidth, int viewHeight,
                                                             String url,
                                                             boolean resize,
                                                             float maxBitmapSize,
                                                             boolean downloadFile,
                                                             int blurRadius,
                                                             boolean forceStaticImage,
                                                             boolean useLastFrame,
                                                             float longImageRatio,
                                                             RectF viewRect,
                                                             ScalingUtils.ScaleType scaleType) {
        // Callers wrap the result in Optional, so a null here becomes a null ImageRequest rather
        // than a request for an empty URI.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        uri.getQueryParameter("webpunableparams");
        // A thumbnail query parameter means the URL already carries its size, so it is left as is;
        // a value such as 200z300 instead sets the target size to 200 by 300.
        String uriResize = uri.getQueryParameter("thumbnail");
        boolean thumbnailEnabled = !TextUtils.isEmpty(uriResize);

        if (resize && !thumbnailEnabled) {
            // Only when resize is on and the URL has no thumbnail parameter does it go through
            // ImageUrlUtils.getImageUri with the view size.
            uri = ImageUrlUtils.getImageUri(uri, viewWidth, viewHeight, 0, "z");
        } else if (thumbnailEnabled && uriResize.contains("z")) {
            String[] whStr = uriResize.split("z");
            viewWidth = Integer.parseInt(whStr[0]);
            viewHeight = Integer.parseInt(whStr[1]);
        }

        // Download files apply only to network URIs; for local ones the flag is dropped.
        downloadFile = UriUtil.isNetworkUri(uri) && downloadFile;

        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Unless both dimensions are positive, no ResizeOptions are set; debug builds log the URI
        // instead.
        if (viewWidth > 0 && viewHeight > 0) {
            ResizeOptions resizeOptions;
            // A positive long-image ratio goes through NovaImageOptions.resizeOptions with a fixed
            // 0.666666667 factor; otherwise plain ResizeOptions use maxBitmapSize as the cap.
            if (longImageRatio > 0) {
                resizeOptions = NovaImageOptions.resizeOptions(viewWidth, viewHeight,
                        maxBitmapSize, 0.666666667f, longImageRatio);
            } else {
                resizeOptions = new ResizeOptions(viewWidth, viewHeight, maxBitmapSize);
            }
            requestBuilder.setResizeOptions(resizeOptions);
        } else {
            if (AppUtils.isAppDebug()) {
                Log.w(TAG, "Missing size param for uri: " + uri);
            }
        }
        // Rotation follows the image's own orientation metadata.
        requestBuilder.setRotationOptions(RotationOptions.autoRotate());
        if (downloadFile) {
            // The supplier maps each URI to a file in the image download directory, named by the
            // MD5 of a key.
            NovaDownloadFiles.setNovaDownloadFileSupplier(requestBuilder,
                    (DownloadFileSupplier) imageUri -> {
                        String key = imageUri.toString();
                        final String host = imageUri.getHost();
                        // For the release domain the key is only the path between host and query,
                        // so a URI ending in /a/b.jpg?param=1 keys as /a/b.jpg and shares one file
                        // with any other query on that path; other hosts key on the whole URI.
                        if (UrlConst.RELEASE_DOMAIN.equals(host)) {
                            //提取QUERY之前path信息
                            int hostIndex = key.indexOf(host) + host.length();
                            int queryIndex = key.indexOf("?");
                            key = key.substring(hostIndex, queryIndex >= 0 ? queryIndex : key.length());
                        }
                        return new File(QaStorageKeys.IMAGE_DOWNLOAD_DIR, NeteaseMusicUtils.MD5(key));
                    });
        }
        // Local URIs get Fresco's local thumbnail previews; network URIs leave them off.
        if (!UriUtil.isNetworkUri(uri)) {
            requestBuilder.setLocalThumbnailPreviewsEnabled(true);
        }


        if (blurRadius > 0) {
            requestBuilder.setPostprocessor(new BlurPostprocessor(blurRadius));
        }
        ImageDecodeOptions options = DECODE_OPTIONS;
        // The shared static DECODE_OPTIONS are copied, not changed, since every request uses them.
        // A copy is made only for static-image or long-image requests, and it carries the view
        // rect, the scale type and a region count of 2.
        if (forceStaticImage || longImageRatio > 0) {
            ImageDecodeOptionsBuilder builder = new ImageDecodeOptionsBuilder();
            builder.setFrom(options);
            builder.setForceStaticImage(forceStaticImage);
            builder.setUseLastFrameForPreview(useLastFrame);
            NovaImageOptions.setLongImageRatio(builder, longImageRatio);
            NovaImageOptions.setViewRect(builder, viewRect);
            NovaImageOptions.setScaleType(builder, scaleType);
            NovaImageOptions.setViewRegionCount(builder, 2);
            options = builder.build();
        }
        requestBuilder.setImageDecodeOptions(options);

        return requestBuilder;
    }


    @Override
    public DraweeController obtainController(String imageUri, boolean bigImageDirectly, AnimationCallbacks.FrameCallback callback) {
        // No view and no size; bigImageDirectly fills the forceStaticImage argument, and with no
        // low-res URL only the main request is built.
        return obtainController(null, null,
                imageUri, false, 2048f,
                false, 0, bigImageDirectly, false, 0f,
                null, null, new BaseControllerListener() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        if (callback != null) {
                            // The callback gets the animatable, which is null for a still image,
                            // and -1 for each dimension when no ImageInfo arrived.
                            callback.onAnimationProgress(anim, imageInfo != null ? imageInfo.getWidth() : -1, imageInfo != null ? imageInfo.getHeight() : -1);
                        }
                    }
                }, 2048f, bigImageDirectly, 0f);
    }

    @Override
    public DraweeController obtainController(DraweeView view, @Nullable String lowResUrl, @Nullable String uri, boolean bigImageDirectly, float r, boolean isDownloadFile, int blurRadius, boolean forceStaticImage, boolean useLastFrame, float longImageRatio, RectF viewRect, @Nullable ScalingUtils.ScaleType scaleType, @Nullable BaseControllerListener mListener, float lowResR, boolean lowBigImageDirectly, float lowResLongImageRatio) {
        // Measures the view with 0 fallbacks; a null view gives a 0 by 0 size and no resize
        // options.
        Pair<Integer, Integer> viewSize = getViewSize(view, 0, 0);
        return obtainControllerInternal(view, viewSize.first, viewSize.second, lowResUrl, uri, bigImageDirectly, r, isDownloadFile, blurRadius, forceStaticImage, useLastFrame, longImageRatio, viewRect, scaleType, mListener, lowResR, lowBigImageDirectly, lowResLongImageRatio);
    }

    @Override
    public DraweeController obtainController(int width, int height, @Nullable String lowResUrl, @Nullable String uri, boolean bigImageDirectly, float r, boolean isDownloadFile, int blurRadius, boolean forceStaticImage, boolean useLastFrame, float longImageRatio, RectF viewRect, @Nullable ScalingUtils.ScaleType scaleType, @Nullable BaseControllerListener mListener, float lowResR, boolean lowBigImageDirectly, float lowResLongImageRatio) {
        // Sizes come from the caller, and the forwarding listener reports a null view to the image
        // detector.
        return obtainControllerInternal(null, width, height, lowResUrl, uri, bigImageDirectly, r, isDownloadFile, blurRadius, forceStaticImage, useLastFrame, longImageRatio, viewRect, scaleType, mListener, lowResR, lowBigImageDirectly, lowResLongImageRatio);
    }

    @Override
    public void loadAnimatedImage(DraweeView view, String uri, BaseControllerListener listener) {
        // forceStaticImage is false, so animated images are not forced to a still frame; the
        // resize flag follows animatedImageUriMutable.
        loadImageLowToHighRes(view, null, uri, animatedImageUriMutable, 2048f,
                false, 0, false, false, 0f,
                null, null, listener, 2048f, false, 0f);
    }

    @Override
    public DataSource loadImageLowToHighRes(String lowResUrl, String uri, boolean bigImageDirectly, int blurRadius, BaseControllerListener mListener, Executor executor) {
        // Both requests are built with no view, so neither has ResizeOptions; bigImageDirectly
        // fills the downloadFile argument, and static images are forced.
        ImageRequest lowRequest = Optional.ofNullable(
                createBaseImageRequestBuilder(null,
                        lowResUrl,
                        true,
                        2048f, bigImageDirectly, blurRadius, true, false, 0.0f, null, null)).map(ImageRequestBuilder::build).orElse(null);

        ImageRequest request = Optional.ofNullable(
                createBaseImageRequestBuilder(null,
                        uri,
                        true,
                        2048f, bigImageDirectly, blurRadius, true, false, 0.0f, null, null)).map(ImageRequestBuilder::build).orElse(null);
        ImageRequest realRequest = null;
        // If the main URL yields nothing, the low-res request becomes the only request, so a lone
        // lowResUrl still loads.
        if (request == null) {
            realRequest = lowRequest;
            lowRequest = null;
        } else {
            realRequest = request;
        }
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        Supplier supplier = null;
        if (realRequest != null) {
            supplier = imagePipeline.getDataSourceSupplier(realRequest, (Object) null, ImageRequest.RequestLevel.FULL_FETCH);
        }
        Supplier<DataSource<CloseableReference<CloseableImage>>> realSupplier;
        // IncreasingQualityDataSourceSupplier takes its suppliers best first, so the main request
        // comes first and the low-res one second.
        if (supplier != null && lowRequest != null) {
            List<Supplier<DataSource<CloseableReference<CloseableImage>>>> suppliers = new ArrayList<>(2);
            suppliers.add(supplier);
            suppliers.add(imagePipeline.getDataSourceSupplier(lowRequest, (Object) null, ImageRequest.RequestLevel.FULL_FETCH));
            realSupplier = IncreasingQualityDataSourceSupplier.create(suppliers);
        } else {
            realSupplier = supplier;
        }
        // With no request at all the subscriber still gets a failure carrying this
        // NullPointerException, instead of no callback.
        if (realSupplier == null) {
            realSupplier = DataSources.getFailedDataSourceSupplier(new NullPointerException("No image request was specified!"));
        }

        // onSubmit comes before the data source exists, with the same "no_id" that
        // BitmapDataSubscriber reports.
        if (mListener != null) {
            mListener.onSubmit("no_id", null);
        }
        DataSource<CloseableReference<CloseableImage>> dataSource = (DataSource) realSupplier.get();
        if (executor == null) {
            // By default, callbacks run on Fresco's UI-thread executor, which runs them at once on
            // the main thread and posts them from any other thread.
            executor = UiThreadImmediateExecutorService.getInstance();
        }
        // The same executor is given both to the subscription and to the subscriber.
        dataSource.subscribe(new BitmapDataSubscriber(this, mListener, executor), executor);
        return dataSource;
    }

    @Override
    public void isInCache(String uri, final CacheCheckCallback callback) {

        // Built like a view-less load, but without resize and with LONG_IMAGE_RATIO, so the cache
        // lookups use these request settings; an empty URI never calls the callback.
        ImageRequest request = Optional.ofNullable(
                    this.createBaseImageRequestBuilder(null,
                        uri,
                        false,
                        2048f, false, 0,
                        false, false, LONG_IMAGE_RATIO,
                        null, null)).map(ImageRequestBuilder::build).orElse(null);
        if (request != null) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            // The memory check answers synchronously on the calling thread; only a miss goes on to
            // the asynchronous disk check, whose answer arrives through the UI-thread executor.
            if (imagePipeline.isInBitmapMemoryCache(request)) {
                callback.onChecked(true);
            } else {
                DataSource<Boolean> source = imagePipeline.isInDiskCache(request);
                source.subscribe(new BaseDataSubscriber<Boolean>() {

                    @Override
                    protected void onFailureImpl(DataSource<Boolean> dataSource) {
                        callback.onChecked(false);
                    }

                    @Override
                    protected void onNewResultImpl(DataSource<Boolean> dataSource) {
                        boolean result = dataSource.getResult();
                        callback.onChecked(result);
                    }
                }, UiThreadImmediateExecutorService.getInstance());
            }
        }
    }

    @Override
    public boolean downloadImage(String imageUrl, File aimFile) {
        return downloadImage(imageUrl, aimFile, false);
    }

    @Override
    public boolean downloadImage(String imageUrl, File aimFile, boolean forceDownload) {

        // An existing non-empty target counts as done without any request unless forceDownload is
        // set; an empty URL fails only when the target cannot be reused.
        if (aimFile.exists() && aimFile.length() > 0 && !forceDownload) {
            return true;
        } else if (TextUtils.isEmpty(imageUrl)) {
            return false;
        }
        // Forced downloads remove the old file first, so a failed download does not leave the old
        // one in place for the early-return check.
        if (forceDownload) {
            if (aimFile.exists()) {
                aimFile.delete();
            }
        }

        InputStream input = null;
        FileOutputStream output = null;
        BaseRequest<DownloadRequest> downloadImageRequest = null;
        try {
            Uri uri = Uri.parse(imageUrl);
            // The target may be replaced by a file whose name length FileUtils accepts, and later
            // steps use the returned file.
            aimFile = FileUtils.getFileNameLengthValidFile(aimFile);
            // file: URIs are copied from local storage instead of downloaded.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return FileUtils.copy(new File(uri.getPath()), aimFile, false);
            } else {
                downloadImageRequest = new DownloadRequest(imageUrl, -1L) {
                    @Override
                    public boolean isCustomConfigEnabled() {
                        return true;
                    }
                };
                HttpResponse response = downloadImageRequest.execute3();
                // Only a 200 response is saved; other codes and any text content type return
                // false.
                if (response.code() == 200) {
                    final String contentType = response.getContentType();
                    if (contentType != null && contentType.toLowerCase().startsWith("text")) {
                        return false;
                    }
                    input = response.body().byteStream();
                    // Writing to a .tmp file and then renaming keeps a partly written download
                    // from sitting at the target path, where the early-return check would accept
                    // it as complete.
                    File tmpFile = new File(aimFile.getAbsolutePath() + (".tmp"));
                    output = new FileOutputStream(tmpFile);
                    byte[] sBuffer = new byte[8192];
                    int read;
                    while ((read = input.read(sBuffer)) != -1) {
                        output.write(sBuffer, 0, read);
                    }
                    input.close();
                    output.close();
                    if (tmpFile.renameTo(aimFile)) {
                        return true;
                    }
                    // A failed rename removes the temporary file and falls through to false.
                    tmpFile.delete();
                }
            }
        } catch (HttpException | IOException e) {
            // HTTP and I/O errors are printed and end in false; the finally still cancels the
            // request and closes both streams.
            e.printStackTrace();
        } finally {
            if (downloadImageRequest != null) {
                downloadImageRequest.cancel();
            }
            // closeSilently also handles the streams already closed on the success path.
            IoUtils.closeSilently(input);
            IoUtils.closeSilently(output);
        }
        return false;
    }

    @Override
    public void clearMemoryCache() {
        final ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
    }

    @Override
    public void clearDiskCache() {
        final ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearDiskCaches();
    }

    @Override
    public long getDiskCacheSize() {
        final ImagePipeline imagePipeline = Fresco.getImagePipeline();
        return imagePipeline.getUsedDiskCacheSize();
    }

    @Override
    public void downloadImageAndAddToGallery(final Context context, String showTittle, File saveFile, String targetFileName) {
        final ExecutorSupplier executorSupplier = Fresco.getImagePipeline().getConfig().getExecutorSupplier();
        // The save runs on Fresco's background executor, so this call returns at once;
        // ImageSaveTask gets this instance, the title, the file, the context and the target name.
        executorSupplier.forBackgroundTasks().execute(new ImageSaveTask(this, showTittle, saveFile, context, targetFileName));
    }

    @Override
    public void onTrimMemory(int level) {
        // Levels from TRIM_MEMORY_RUNNING_CRITICAL upward trigger a trim, including UI_HIDDEN and
        // the background levels; milder levels do nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            trimMemoryCache();
        }
    }

    @Override
    public void trimMemoryCache() {
        // Every trimmable gets the same foreground low-memory trim type, whatever level triggered
        // it; the count is read once at the start.
        for (int i = 0, count = sMemoryTrimmables.size(); i < count; i++) {
            final MemoryTrimmable trimmable = sMemoryTrimmables.get(i);
            trimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
        }
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void init(Context context, ImageCacheConfig config) {
        // Unpacks the config, including the cache sizes, the configurator and the animated flag.
        init(context, config.getRootPath(),
                config.getDirectoryName(),
                config.getCdns(),
                config.getDomain(),
                config.getDimensionParamKey(),
                config.getDimensionSeparator(),
                config.getDiskCacheSize(),
                config.getMemoryCacheSize(),
                config.getMemoryCacheDivisor(),
                config.getConfigurator(),
                config.getEnabled());
    }

    @Override
    public void init(final Context context, final String rootPath, String directoryName, HashSet<String> cdns, String domain,
                     @NonNull String dimensionParamKey,
                     @NonNull String dimensionSeparator) {
        // Zero sizes and a zero divisor select the computed defaults; there is no configurator,
        // and animatedImageUriMutable is false.
        init(context, rootPath, directoryName, cdns, domain, dimensionParamKey, dimensionSeparator,
                0, 0, 0, null, false);
    }

    private void init(final Context context, final String rootPath, String directoryName, HashSet<String> cdns, String domain,
                     String dimensionParamKey,
                     String dimensionSeparator,
                     long diskCacheSize,
                     int memoryCacheSize,
                     int memoryCacheDivisor,
                     @Nullable Function1<ImagePipelineConfig.Builder, Unit> configurator,
                     boolean animatedImageUriMutable) {
        // An empty directory name falls back to "ImageCache". A null param key becomes empty. An
        // empty separator is replaced by a fixed non-empty placeholder before reaching
        // ImageInfoRequestListener.
        if (TextUtils.isEmpty(directoryName)) {
            directoryName = "ImageCache";
        }
        if (dimensionParamKey == null) {
            dimensionParamKey = "";
        }
        if (TextUtils.isEmpty(dimensionSeparator)) {
            dimensionSeparator = "#illegal$separator#";
        }
        this.animatedImageUriMutable = animatedImageUriMutable;

        // The disk cache lives in directoryName under rootPath, which is read through a supplier.
        DiskCacheConfig.Builder diskBuilder = NovaImageOptions.setShareDimensionEnabled(DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPathSupplier(new Supplier<File>() {
                    @Override
                    public File get() {
                        return new File(rootPath);
                    }
                })
                .setBaseDirectoryName(directoryName), true);

        // A positive size caps the normal cache, and also each low-disk cap that it undercuts: 5
        // MB sets the normal and low-disk caps, while 1 MB sets all three. A size of 0 or less
        // keeps Fresco's defaults.
        if (diskCacheSize > 0) {
            diskBuilder.setMaxCacheSize(diskCacheSize);
            if (diskCacheSize < LOW_DISK_CACHE_SIZE) {
                diskBuilder.setMaxCacheSizeOnLowDiskSpace(diskCacheSize);
            }
            if (diskCacheSize < MIN_DISK_CACHE_SIZE) {
                diskBuilder.setMaxCacheSizeOnVeryLowDiskSpace(diskCacheSize);
            }
        }

        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context)
                .setMainDiskCacheConfig(diskBuilder.build())
                .setDownsampleEnabled(true)
                // image data kept on the Java heap and transcoded in Java, so no native Fresco code is needed
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .setCacheKeyFactory(new HostRewritingCacheKeyFactory(cdns, domain))
                .setNetworkFetcher(new OkHttpNetworkFetcher(
                        ServiceFacade.getService(INetworkService.class).getOkHttpClient()))
                .setMemoryTrimmableRegistry(new MemoryTrimmableRegistry() {

                    @Override
                    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
                        sMemoryTrimmables.add(trimmable);
                    }

                    @Override
                    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
                        sMemoryTrimmables.remove(trimmable);
                    }
                })
                .setBitmapMemoryCacheParamsSupplier(
                        new Supplier<MemoryCacheParams>() {
                            // An explicit memoryCacheSize wins. Otherwise the memory class in
                            // megabytes is turned into bytes: under 32 MB the cache is 2 MB, and
                            // under 64 MB it is 4 MB. Above that it is the heap divided by
                            // memoryCacheDivisor, or by 8 when ApplicationWrapper reports type 3
                            // and by 6 otherwise. Example: a 256 MB class with no divisor gives
                            // 268435456 / 6 = 44739242 bytes.
                            private int computeMemoryCacheSize() {
                                if (memoryCacheSize > 0) {
                                    return memoryCacheSize;
                                }

                                int maxMemory = Math.min(((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024, Integer.MAX_VALUE);

                                if (maxMemory < MIN_MEMORY_CACHE_BASELINE) {
                                    return 2 * 1024 * 1024;
                                } else if (maxMemory < LOW_MEMORY_CACHE_BASELINE) {
                                    return 4 * 1024 * 1024;
                                }
                                if (memoryCacheDivisor > 0) {
                                    return maxMemory / memoryCacheDivisor;
                                }
                                final int DIV_FACTOR = ApplicationWrapper.getInstance().getType() == 3 ? 8 : 6;
                                return maxMemory / DIV_FACTOR;
                            }

                            @Override
                            public MemoryCacheParams get() {

                                // Besides the computed byte size, the cache allows at most 256
                                // entries; the eviction queue size, its entry count and the size
                                // of a single entry are left unbounded. Each get recomputes the
                                // size.
                                return new MemoryCacheParams(computeMemoryCacheSize(),
                                        256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
                            }
                        });
        // Every request is logged by RequestLoggingListener, and ImageInfoRequestListener also
        // sees it with the CDN, domain and dimension settings prepared above.
        HashSet<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new RequestLoggingListener());
        ImageInfoRequestListener listener = new ImageInfoRequestListener(cdns, domain, dimensionParamKey, dimensionSeparator);
        requestListeners.add(listener);
        configBuilder.setRequestListeners(requestListeners);

        CacheStatsTracker cacheStatsTracker = new CacheStatsTracker();
        configBuilder.setImageCacheStatsTracker(cacheStatsTracker);

        // The configurator runs last, so it can override any setting made above before the config
        // is built.
        if (configurator != null) {
            configurator.invoke(configBuilder);
        }

        // Native libraries are loaded through ReLinker with the application instance, and every
        // load reports success; no library path or so-source version is given.
        NativeLoader.init(new NativeLoaderDelegate() {
            @Override
            public boolean loadLibrary(String soName, int flags) {
                ReLinker.loadLibrary(ApplicationWrapper.getInstance(), soName);
                return true;
            }

            @Override
            public String getLibraryPath(String soName) {
                return null;
            }

            @Override
            public int getSoSourcesVersion() {
                return 0;
            }
        });

        // Fresco starts only here, and every pipeline call in this class needs this to have run.
        Fresco.initialize(context, configBuilder.build());
        FLogDefaultLoggingDelegate.getInstance().setApplicationTag(TAG);
    }

    /**
     * Fresco network fetcher: a request whose download file already exists is served from that
     * file; otherwise an OkHttp call runs, and for requests with a download file the body is saved
     * there before decoding.
     */
    private static class OkHttpNetworkFetcher extends BaseNetworkFetcher<OkHttpFetchState> {
        /**
         * Used only to move cancellation off the main thread.
         */
        private Executor executor;

        OkHttpNetworkFetcher(final OkHttpClient okHttpClient) {
            this(okHttpClient.dispatcher().executorService());
        }

        OkHttpNetworkFetcher(Executor executor) {
            this.executor = executor;
        }

        @Override
        public OkHttpFetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
            return new OkHttpFetchState(consumer, producerContext);
        }

        @Override
        public void fetch(final OkHttpFetchState fetchState, final Callback callback) {
            // Timestamps use elapsedRealtime, so the intervals are unaffected by wall-clock
            // changes.
            fetchState.submitTime = SystemClock.elapsedRealtime();
            try {
                final Uri uri = fetchState.getUri();
                // A request built with a download-file supplier reads a file already downloaded.
                final File downloadFile = NovaDownloadFiles.getDownloadFile(uri);
                // An existing non-empty download file is served without any network check or call.
                if (downloadFile != null && downloadFile.isFile() && downloadFile.length() > 0) {
                    try (InputStream in = new FileInputStream(downloadFile)) {
                        callback.onResponse(in, (int) downloadFile.length());
                    }
                    return;
                }
                // With no network the fetch fails at once instead of queuing a call.
                if (!DeviceInfoUtils.isNetworkAvailable()) {
                    callback.onFailure(new IOException("Fetch disabled"));
                    return;
                }
                final String url = uri.toString();

                Call imageCall = ServiceFacade.getService(INetworkService.class).getImageCall(url);
                enqueueCall(fetchState, callback, imageCall);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        }

        @Override
        public void onFetchCompletion(OkHttpFetchState fetchState, int byteSize) {
            fetchState.completeTime = SystemClock.elapsedRealtime();
        }

        void enqueueCall(final OkHttpFetchState fetchState, final Callback callback, final Call imageCall) {
            // Registered before the call is enqueued, so Fresco's cancellation reaches the OkHttp
            // call.
            fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
                @Override
                public void onCancellationRequested() {
                    // Off the main thread the call is cancelled directly; on the main thread
                    // cancel is handed to the executor, so it never runs there.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        imageCall.cancel();
                    } else {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                imageCall.cancel();
                            }
                        });
                    }
                }
            });
            imageCall.enqueue(new okhttp3.Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    fetchState.responseTime = SystemClock.elapsedRealtime();
                    final ResponseBody body = response.body();
                    try {
                        // Non-2xx responses and text content types are reported as failures, or as
                        // cancellations if the call was cancelled.
                        if (!response.isSuccessful()) {
                            reportFailure(call,
                                    new IOException("Unexpected HTTP code " + response),
                                    callback);
                            return;
                        }
                        final String contentType = response.header("Content-Type");
                        if (contentType != null && contentType.toLowerCase().startsWith("text")) {
                            reportFailure(call,
                                    new IOException("Unexpected Content-Type " + response),
                                    callback);
                            return;
                        }
                        final File downloadFile = NovaDownloadFiles.getDownloadFile(fetchState.getUri());
                        // With a download file the body is written to a .tmp sibling, renamed into
                        // place and then decoded from the file, so the file is never seen
                        // half-written and later fetches can reuse it.
                        if (downloadFile != null) {
                            // The download goes into the supplier's file first, then is read from it.
                            File parent = downloadFile.getParentFile();
                            if (parent != null && !parent.exists()) {
                                parent.mkdirs();
                            }
                            File temp = new File(downloadFile.getPath() + ".tmp");
                            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                                byte[] buffer = new byte[8192];
                                int read;
                                while ((read = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                }
                            }
                            // A failed rename deletes the temporary file and throws, and the catch
                            // below reports that as a failure.
                            if (!temp.renameTo(downloadFile)) {
                                temp.delete();
                                throw new IOException("Cannot write " + downloadFile);
                            }
                            try (InputStream in = new FileInputStream(downloadFile)) {
                                callback.onResponse(in, (int) downloadFile.length());
                            }
                            return;
                        }
                        // contentLength is -1 when the server sends no length.
                        callback.onResponse(body.byteStream(), (int) body.contentLength());
                    } catch (Exception e) {
                        reportFailure(call, e, callback);
                    } finally {
                        try {
                            // The body is closed on every path, and only after the callback has
                            // returned; an error on close is logged, not reported.
                            body.close();
                        } catch (Exception e) {
                            FLog.w("OkHttpNetworkFetcher",
                                    "Exception when closing response body",
                                    e);
                        }
                    }
                }

                @Override
                public void onFailure(Call call, IOException ioe) {
                    reportFailure(call, ioe, callback);
                }
            });
        }

        @Override
        public Map<String, String> getExtraMap(OkHttpFetchState fetchState, int byteSize) {
            Map<String, String> extraMap = new HashMap<>(4);
            // Example: submit 1000, response 1150 and completion 1400 give queue 150, fetch 250
            // and total 400 milliseconds.
            extraMap.put("queue_time", Long.toString(fetchState.responseTime - fetchState.submitTime));
            extraMap.put("fetch_time", Long.toString(fetchState.completeTime - fetchState.responseTime));
            extraMap.put("total_time", Long.toString(fetchState.completeTime - fetchState.submitTime));
            extraMap.put("image_size", Integer.toString(byteSize));
            return extraMap;
        }

        private void reportFailure(Call call, Exception e, Callback callback) {
            // A cancelled call's failure is reported as a cancellation, so a cancelled request is
            // not counted as an error.
            if (call.isCanceled()) {
                callback.onCancellation();
            } else {
                callback.onFailure(e);
            }
        }
    }

    private static class OkHttpFetchState extends FetchState {
        /**
         * elapsedRealtime milliseconds, set at submit, at the first response and at completion;
         * getExtraMap turns them into durations.
         */
        long submitTime;
        long responseTime;
        long completeTime;

        OkHttpFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
            super(consumer, context);
        }
    }

}
