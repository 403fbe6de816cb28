/*
 * Builds a Lottie drawable from a data.json in either an asset folder or a local directory. It
 * gathers the composition's images into a map keyed by image id and wraps both in
 * LottieDrawableWrapper. Asset images decode inline on the calling thread. File images load
 * through NovaImageDrawableLoader and arrive at LottieImageLoadListener, possibly scaled first
 * through the shared cache and ScaleCallback, and every path ends in storeImage. A CountDownLatch
 * lets loadLottie wait up to five seconds for them, while the processor's own monitor guards the
 * map.
 */
package com.netease.cloudmusic.ditto.structure.processor;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.ditto.drawable.LottieDrawableWrapper;
import com.netease.cloudmusic.ditto.structure.Processor;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.IoUtils;
import com.netease.cloudmusic.utils.LottieUtils;
import com.netease.cloudmusic.utils.NovaImageDrawableLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.BaseResultProcessor;
import unnamed.BitmapResult;
import unnamed.ImageRequest2;
import unnamed.LoadResult;

public class LottieProcessor implements Processor {

    /**
     * Shared by every image and request this processor handles. LottieImageLoadListener creates it
     * the first time an image needs scaling.
     */
    BaseResultProcessor<Pair<LottieImageAsset, BitmapResult>, BitmapResult, String> cache;

    @Override
    public String getCacheKey(@NonNull FetchTask task) {
        return null;
    }

    @Override
    public int getType() {
        return 1;
    }

    private LoadResult loadLottie(@NonNull FetchTask task) {
        ImageRequest2 reqData = task.request();
        String path = reqData.getLocalPath();
        // An empty path fails right away, because both the asset and file branches use it as a
        // folder.
        if (TextUtils.isEmpty(path)) {
            return LoadResult.ofError(new IllegalArgumentException("Local path is null"));
        }
        boolean hasAsset = reqData.isAsset();
        AssetManager assets = ApplicationWrapper.getInstance().getAssets();
        InputStream is;
        // For assets, the path must list a data.json entry. An empty listing and a listing without
        // data.json give different not-found messages.
        if (hasAsset) {
            try {
                // 校验文件
                String[] fileNames = assets.list(path);
                if (fileNames == null || fileNames.length == 0) {
                    return LoadResult.ofError(new FileNotFoundException("Lottie file: " + path + " not found!"));
                }
                boolean exists = false;
                for (String file : fileNames) {
                    if ("data.json".equals(file)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    return LoadResult.ofError(new FileNotFoundException("Lottie json file: " + path + " not found!"));
                }
                is = assets.open(path + File.separator + "data.json");
            } catch (IOException e) {
                return LoadResult.ofError(e);
            }
        } else {
            File dir = new File(path);
            File data = new File(path + File.separator + "data.json");
            // For files, the path must be an existing directory, not a plain file, that holds
            // data.json.
            if (!dir.isFile() && dir.exists() && data.exists()) {
                try {
                    is = new FileInputStream(data);
                } catch (FileNotFoundException e) {
                    return LoadResult.ofError(e);
                }
            } else {
                return LoadResult.ofError(new FileNotFoundException("Lottie file: " + path + " not found!"));
            }
        }

        // The composition is parsed synchronously. A null value is reported as a load failure.
        LottieComposition composition = (LottieComposition) LottieCompositionFactory.fromJsonInputStreamSync(is, path).getValue();
        if (composition == null) {
            return LoadResult.ofError(new FileNotFoundException("Lottie file: " + path + " load failed!"));
        }

        Map<String, BitmapResult> bitmaps = null;
        Map<String, LottieImageAsset> imageInfos = composition.getImages();
        int imageSize = imageInfos == null ? 0 : imageInfos.size();
        // Images are gathered only when the composition says it has them and the map is non-empty.
        // Otherwise bitmaps stays null and the drawable is built without any.
        if (composition.hasImages() && imageSize > 0) {
            if (AppUtils.isAppDebug()) {
                Log.d("LottieLoaderProcessor", "Lottie with image { " + path + " }");
            }
            bitmaps = new HashMap<>(imageSize);
            // The latch holds one count per image, and each image counts down once in storeImage
            // or onLoadFailed. Asset images decode synchronously, so their counts drop before the
            // await. A null decode skips storeImage and counts down directly.
            CountDownLatch latch = new CountDownLatch(imageSize);
            Set<Map.Entry<String, LottieImageAsset>> entries = imageInfos.entrySet();
            for (Map.Entry<String, LottieImageAsset> e : entries) {
                LottieImageAsset info = e.getValue();
                if (hasAsset) {
                    try {
                        loadAssetImage(assets, path, latch, bitmaps, info);
                    } catch (IOException ex) {
                        // A failed asset open stops the whole load with that error, even if other
                        // images were already stored.
                        return LoadResult.ofError(ex);
                    }
                } else {
                    loadBitmapAsync(path, latch, bitmaps, info);
                }
            }
            // A wait that runs out is not an error by itself. Loading goes on with whatever images
            // arrived, and the required-image check below decides.
            if (latch.getCount() > 0) {
                try {
                    latch.await(5000, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    return LoadResult.ofError(e);
                }
            }
            // The map is copied under the same lock storeImage uses. Callbacks that arrive after a
            // timeout still write into the old map and cannot change the one given to the
            // drawable.
            synchronized (this) {
                bitmaps = new HashMap<>(bitmaps);
            }
        }
        // Missing images fail the load only when the request marks them required. Example: with 3
        // declared images and 2 stored, isImageRequired() gives an error, otherwise the result is
        // a drawable with 2 bitmaps.
        if (composition.hasImages() && reqData.isImageRequired() && (bitmaps == null || bitmaps.size() < imageSize)) {
            return LoadResult.ofError(new FileNotFoundException("Lottie file: " + path + " load failed!"));
        }
        LottieDrawable composeAnimationDrawable = new LottieDrawable();
        composeAnimationDrawable.setComposition(composition);
        LottieDrawableWrapper wrapper = new LottieDrawableWrapper(composeAnimationDrawable, bitmaps);
        return LoadResult.ofDrawable(wrapper);
    }

    private void loadAssetImage(AssetManager assets,
            String path,
            CountDownLatch latch,
            Map<String, BitmapResult> bitmaps, LottieImageAsset info) throws IOException {
        // The folder and separator are followed by dirName and fileName joined directly, so any
        // separator between those two must come from dirName.
        InputStream in = assets.open(
                path + File.separator + info.getDirName() + info.getFileName()
        );
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                storeImage(latch, bitmaps, info, new BitmapResult(bitmap));
            } else {
                // A null decode still counts down, so the latch is not left waiting for this
                // image. The image is simply absent from the map.
                latch.countDown();
            }
        } finally {
            IoUtils.closeSilently(in);
        }
    }

    private void loadBitmapAsync(String path, CountDownLatch latch, Map<String, BitmapResult> bitmaps,
            LottieImageAsset info) {
        // The file URI uses the same folder and names as the asset case, and the asset's declared
        // width and height are passed as the target size.
        NovaImageDrawableLoader.loadBitmapWithWrapper(
                "file:///" + path + File.separator + info.getDirName() + info.getFileName(),
                info.getWidth(),
                info.getHeight(),
                null, new LottieImageLoadListener(this, info, latch, bitmaps)
        );
    }

    /**
     * Reached from the asset decode, the loader listener or ScaleCallback. The put is synchronized
     * on this processor, and the count-down follows it, so the waiting thread sees the stored
     * bitmap.
     */
    final void storeImage(CountDownLatch latch, @NonNull Map<String, BitmapResult> bitmaps,
            LottieImageAsset info, BitmapResult bitmap) {
        synchronized (this) {
            if (AppUtils.isAppDebug()) {
                Log.d("LottieLoaderProcessor", "Load image " + info.getId()
                        + " size = "
                        + (LottieUtils.getBitmapSize(bitmap.getBitmap()) / 1024)
                        + " kb, recycled = "
                        + bitmap.getBitmap().isRecycled());
            }
            bitmaps.put(info.getId(), bitmap);
        }
        latch.countDown();
    }

    @Override
    public void process(@NonNull FetchTask task, @NonNull ResultCallback callback) {
        // This blocks: the callback runs on this thread after loadLottie returns, which can
        // include up to five seconds of waiting for file images.
        callback.onResult(loadLottie(task));
    }

    @Override
    public LoadResult getCachedResult(@NonNull FetchTask task) {
        return null;
    }
}
