/*
 * Loads images through the Fresco pipeline and hands the result to one of three places: a
 * DraweeView's controller, a DrawableCallback, or a BitmapLoadListener. Requests come either from
 * the IImage service's base builder or from a directly configured ImageRequestBuilder. When a
 * local file path is given, a DownloadFileSupplier is attached that returns that file for any
 * source Uri. Failures and empty inputs are reported through callback.onPrepare() or
 * listener.onLoadFailed(), so callers must treat onPrepare as the "no drawable" outcome.
 * Nine-patch files skip Fresco: they are decoded synchronously on the caller's thread, and the
 * result is posted to the main thread.
 */
package com.netease.cloudmusic.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.netease.cloudmusic.core.iimage.IImage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import unnamed.AnimatableWrapperDrawable;
import unnamed.BitmapLoadListener;
import unnamed.BitmapResult;
import unnamed.CloseableBitmapDrawable;
import unnamed.DecodeOptionsHolder;
import unnamed.DownloadFileSupplier;
import unnamed.DrawableCallback;
import unnamed.DraweeItemState;
import unnamed.ImageControllerListener;
import unnamed.MainThread2;
import unnamed.NovaDownloadFiles;
import unnamed.ServiceFacade;

public class NovaImageDrawableLoader {
    //image
    public static void loadImage(DraweeView drawView, String url,final String localFile,ImageControllerListener controllerListener){
        // Static path: no DraweeItemState is passed, so the request carries no explicit target
        // size.
        loadByRequest(drawView,createImageRequest(url, false, null),localFile,controllerListener);
    }
    //gif
    public static void loadAnimatedImage(DraweeView drawView, String url,final String localFile,ImageControllerListener controllerListener){
        loadByRequest(drawView,createImageRequest(url, true, null),localFile,controllerListener);
    }
    /**
     * Delegates with no local file and lowestLevel false, so the request may go all the way to a
     * full fetch.
     */
    public static void loadAnimatedImageDrawable(Context context, String url, DrawableCallback callback){
        loadAnimatedImageDrawable(context,url,null, false,callback);
    }
    /**
    *
    * @param url：url
    * @param maxWidth：支持的最大宽度
    * @param maxHeight：支持的最大高度
    * @param executor：回调执行的executor
    * @param listener：回调listener
    *
    * */
    public static void loadBitmapWithWrapper(String url, int maxWidth, int maxHeight, Executor executor, BitmapLoadListener listener){
        // Uses the same base arguments as the unsized static path in createImageRequest, with
        // maxWidth and maxHeight appended. A null executor falls back to the UI thread in the
        // overload below.
        loadBitmapWithWrapper(ServiceFacade.getService(IImage.class)
                .createBaseImageRequestBuilder(null,url,true,2048f,false,0,true,false,0f,null,null,maxWidth,maxHeight),executor,listener);
    }

    public static void loadImageDrawable(Context context,String url,DrawableCallback callback) {
        loadImageDrawable(context, url, null, null, callback);
    }

    public static void loadImageDrawable(Context context, String url, String localFile, DraweeItemState holder,DrawableCallback callback) {
        // A null builder is reported as a failure through onPrepare, the same signal used when
        // decoding fails.
        final ImageRequestBuilder builder = createImageRequest(url,false,holder);
        if(builder == null){
            if(null != callback){
                callback.onPrepare();
            }
            return;
        }
        // The supplier makes the download land in, or be read from, localFile regardless of the
        // request Uri.
        if (StringUtils.isNotBlank(localFile)) {
            NovaDownloadFiles.setNovaDownloadFileSupplier(builder, new DownloadFileSupplier() {
                @Override
                public File getDownloadFile(Uri sourceUri) {
                    return new File(localFile);
                }
            });
            if(null != holder) {
                // While the holder is paused, the request may go no further than the disk cache.
                // This only applies when a local file was given; without one, the request stays a
                // full fetch.
                if(holder.isPaused()) {
                    builder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.DISK_CACHE);
                }
            }
        }

        loadImageDrawable(context,builder,callback);
    }

    public static void loadAnimatedImageDrawable(Context context, String url, final String localFile, boolean lowestLevel, DrawableCallback callback) {
        final ImageRequestBuilder builder = createImageRequest(url,true,null);
        if(builder == null){
            if(null != callback){
                callback.onPrepare();
            }
            return;
        }
        if (StringUtils.isNotBlank(localFile)) {
            NovaDownloadFiles.setNovaDownloadFileSupplier(builder, new DownloadFileSupplier() {
                @Override
                public File getDownloadFile(Uri sourceUri) {
                    return new File(localFile);
                }
            });

            // As with the paused holder, lowestLevel is honoured only when localFile is non-blank.
            if(lowestLevel) {
                builder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.DISK_CACHE);
            }
        }

        loadImageDrawable(context,builder,callback);
    }

    private static void loadByRequest(DraweeView drawView, ImageRequestBuilder requestBuilder, final String localFile, ImageControllerListener controllerListener) {
        if (StringUtils.isNotBlank(localFile)) {
            NovaDownloadFiles.setNovaDownloadFileSupplier(requestBuilder, new DownloadFileSupplier() {
                @Override
                public File getDownloadFile(Uri sourceUri) {
                    return new File(localFile);
                }
            });
        }

        if (requestBuilder == null) {
            return;
        }
        ImageRequest request = requestBuilder.build();

        PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        draweeControllerBuilder.setImageRequest(request);
        draweeControllerBuilder.setControllerListener(controllerListener);
        // Setting a new controller replaces whatever request the view was previously showing.
        drawView.setController(draweeControllerBuilder.build());
    }

    private static ImageRequestBuilder createImageRequest(String url,boolean isGif,DraweeItemState draweeState){
        ImageRequestBuilder imageRequest = null;
        // The gif path ignores draweeState entirely and passes a different set of boolean flags
        // than the static path.
        if(isGif){
            imageRequest = ServiceFacade.getService(IImage.class).createBaseImageRequestBuilder(null,url,false,2048f,false,0,false,false,0f,null,null);
        }else{
            // The sized variant is chosen when either dimension is non-zero. For example, width
            // 300 and height 0 still take this branch and pass 300 and 0 through.
            if(null != draweeState && (draweeState.getHeight() !=0 || draweeState.getWidth() != 0)){
                imageRequest = ServiceFacade.getService(IImage.class).createBaseImageRequestBuilder(null, url, true, 2048f, false, 0, true, false, 0f, null, null, draweeState.getWidth(), draweeState.getHeight());
            }else {
                imageRequest = ServiceFacade.getService(IImage.class).createBaseImageRequestBuilder(null,url,true,2048f,false,0,true,false,0f,null,null);
            }
        }
        return imageRequest;
    }

    /**
     * 创建 ImageRequestBuilder
     * 若图片尺寸为 0 则直接返回原图
     */
    public static ImageRequestBuilder createImageRequestBuilder(DraweeView drawView, String url, final String localFile, int maxRequestWidth, int maxRequestHeight) {
        // Unlike createImageRequest, this builds the request directly with ImageRequestBuilder
        // rather than through the IImage service, so resize, rotation and decode options are all
        // set here.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int requestWidth = maxRequestWidth;
        int requestHeight = maxRequestHeight;
        if (drawView != null) {
            ViewGroup.LayoutParams params = drawView.getLayoutParams();
            // Layout params win only when both are positive. With params of 200 by wrap_content,
            // both max request values are kept unchanged.
            if (params != null && params.width > 0 && params.height > 0) {
                requestWidth = params.width;
                requestHeight = params.height;
            }
            // A zero size falls back to the view's max width, and an unset max of
            // Integer.MAX_VALUE becomes 0. So a view with no max and a 0 argument ends with no
            // resize. Negative arguments are not corrected here; they simply prevent resizing
            // below.
            if (0 == requestWidth) {
                requestWidth = drawView.getMaxWidth();
                //若字段未赋值，方法返回结果为Integer.MAX_VALUE
                if (requestWidth < 0 || requestWidth >= Integer.MAX_VALUE) {
                    requestWidth = 0;
                }
            }
            if (0 == requestHeight) {
                requestHeight = drawView.getMaxHeight();
                if (requestHeight < 0 || requestHeight >= Integer.MAX_VALUE) {
                    requestHeight = 0;
                }
            }
        }

        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Resizing needs both sides positive. For example, 400 by 300 requests a downsample to
        // about 400x300 with a 2048 max bitmap size, while 400 by 0 decodes at the original size.
        if (requestWidth > 0 && requestHeight > 0) {
            ResizeOptions resizeOptions = new ResizeOptions(requestWidth, requestHeight, 2048f);
            requestBuilder.setResizeOptions(resizeOptions);
        }
        requestBuilder.setRotationOptions(RotationOptions.autoRotate()); // 旋转
        if (StringUtils.isNotBlank(localFile)) {
            NovaDownloadFiles.setNovaDownloadFileSupplier(requestBuilder, new DownloadFileSupplier() {
                @Override
                public File getDownloadFile(Uri sourceUri) {
                    return new File(localFile);
                }
            });
        }
        requestBuilder.setImageDecodeOptions(DecodeOptionsHolder.decodeOptions);
        return requestBuilder;
    }


    public static ImageRequestBuilder getBitmapImageRequestBuilder(String url){
        return ServiceFacade.getService(IImage.class).createBaseImageRequestBuilder(null,url,true,2048f,false,0,true,false,0f,null,null);
    }
    /**
     * 异步加载图片
     * 要注意 result.close()
     */
    public static void loadImageDrawable(final Context context,ImageRequestBuilder imageRequest, final DrawableCallback callback) {
        // A request that builds to null is reported through onPrepare, and the pipeline is never
        // touched.
        ImageRequest request = imageRequest.build();
        if (request == null) {
            if(null != callback){
                callback.onPrepare();
            }
            return ;
        }
        // The context is held weakly so that a pending download does not keep an Activity alive.
        // Results that arrive after it is collected are closed and reported as failures.
        final WeakReference<Context> mContext = new WeakReference<Context>(context);
        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().getDataSourceSupplier(request, null, ImageRequest.RequestLevel.FULL_FETCH).get();
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
             //接下来的事件为UI 线程
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Intermediate callbacks can arrive with a null result. Only a finished data
                // source with no result counts as a failure.
                boolean isFinished = dataSource.isFinished();
                CloseableReference<CloseableImage> result = dataSource.getResult();
                final Context context = mContext.get();
                if (context == null) {
                    CloseableReference.closeSafely(result);
                    onFailureImpl(dataSource);
                    return;
                }
                if(null != result) {
                    CloseableImage cImage = result.get();
                    DrawableFactory mFactory = Fresco.getImagePipelineFactory().getAnimatedDrawableFactory(context);
                    Drawable drawable = null;
                    boolean isStatic = false;
                    // The BitmapDrawable shares the pipeline's bitmap without copying it. The
                    // CloseableReference is therefore handed to the wrapper, and the receiver must
                    // close it to release the bitmap.
                    if (cImage instanceof CloseableStaticBitmap) {
                        CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) cImage;
                        drawable = new BitmapDrawable(context.getResources(),
                                closeableStaticBitmap.getUnderlyingBitmap());
                        isStatic = true;
                    } else {
                        // Non-static images such as gifs use the animated drawable factory. If the
                        // factory is absent or rejects the type, drawable stays null and the load
                        // fails.
                        if (mFactory != null && mFactory.supportsImageType(cImage)) {
                            drawable = mFactory.createDrawable(cImage);
                        }

                    }
                    if(drawable!= null && null != callback) {
                        if(isStatic) {
                            callback.onReady(new CloseableBitmapDrawable(drawable, result));
                        }else{
                            callback.onReady(new AnimatableWrapperDrawable(drawable,result));
                        }
                    }else{
                        // With no drawable or no callback, nobody would own the reference, so it
                        // is closed here before reporting failure.
                        CloseableReference.closeSafely(result);
                        onFailureImpl(dataSource);
                    }
                } else {
                    if(isFinished) {
                        onFailureImpl(dataSource);
                    }
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if(null != callback){
                    callback.onPrepare();
                }
            }

            }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * @param request: request 创建时决定好宽高
     * @param executor:回调线程
     * @param listener:异步回调接口
     *
     * 注意： 对于 gif 图片，不会自动退化成 CloseableStaticBitmap
     *
     * */
    public static void loadBitmapWithWrapper(ImageRequestBuilder request, Executor executor,final BitmapLoadListener listener){
        // A null builder, or one that builds to null, fails synchronously on the caller's thread
        // rather than on the executor.
        if (null == request) {
            if (null != listener) {
                listener.onLoadFailed();
            }
            return;
        }

        ImageRequest innerRequest = request.build();
        if (null == innerRequest) {
            if (null != listener) {
                listener.onLoadFailed();
            }
            return;
        }
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().getDataSourceSupplier(
                        innerRequest, null, ImageRequest.RequestLevel.FULL_FETCH).get();
        Executor sourceExecutor = executor;
        // A null executor means UI-thread delivery, matching loadImageDrawable.
        if(null == executor){
            sourceExecutor = UiThreadImmediateExecutorService.getInstance();
        }
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                boolean isFinished = dataSource.isFinished();
                CloseableReference<CloseableImage> result = dataSource.getResult();
                if (result == null) {
                    if (isFinished) {
                        onFailureImpl(dataSource);
                    }
                    return;
                }

                CloseableImage image = result.get();
                Bitmap bitmap = null;
                // Only static bitmaps succeed. An animated image leaves bitmap null, and its
                // reference is closed and reported as a failure.
                if (image instanceof CloseableStaticBitmap) {
                    bitmap = ((CloseableStaticBitmap) image).getUnderlyingBitmap();
                }

                if (bitmap != null) {
                    if (null != listener) {
                        // BitmapResult takes over the reference, so the listener is responsible
                        // for closing it. Without a listener, the reference is closed immediately.
                        BitmapResult loadResult = new BitmapResult(bitmap, result);
                        listener.onLoadSuccess(loadResult);
                    } else {
                        CloseableReference.closeSafely(result);
                    }
                } else {
                    CloseableReference.closeSafely(result);
                    onFailureImpl(dataSource);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (null != listener) {
                    listener.onLoadFailed();
                }
            }
        }, sourceExecutor);
    }

    public static void loadNinePatchDrawable(final Context context,final String filePath,final DrawableCallback callback) {
        // Every outcome, including this early exit, is posted to the main thread. This keeps
        // callbacks asynchronous even though decoding happens on the current thread.
        if (TextUtils.isEmpty(filePath) || context == null) {
            if (callback != null) {
                MainThread2.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPrepare();
                    }
                });
            }
            return;
        }
        Resources resource = context.getResources();
        final Bitmap finalBitmap;
        int nDensityDpi = (resource.getDisplayMetrics().densityDpi);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The file is treated as a 480-dpi asset and scaled to the device density. On a 320-dpi
        // screen, a 96-pixel-wide image decodes to 64 pixels.
        opts.inDensity = 480;
        opts.inScreenDensity = opts.inTargetDensity = nDensityDpi;
        finalBitmap = BitmapFactory.decodeFile(filePath, opts);
        if (finalBitmap != null) {
            // Marking the bitmap with the target density stops the drawable from scaling it a
            // second time when drawn.
            finalBitmap.setDensity(opts.inTargetDensity);
            byte[] chunk = finalBitmap.getNinePatchChunk();
            // A null chunk means the file is not a compiled nine-patch. Control then falls through
            // to the onPrepare failure below.
            if (chunk != null) {
                final Drawable finalDrawable = new NinePatchDrawable(resource, finalBitmap, chunk, null, filePath);
                if(callback != null) {
                    MainThread2.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onReady(finalDrawable);
                        }
                    });
                }
                return;
            }
        }
        if(callback != null) {
            MainThread2.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPrepare();
                }
            });
        }
    }

}
