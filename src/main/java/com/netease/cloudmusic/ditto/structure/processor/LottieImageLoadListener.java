/*
 * Receives one loaded Lottie image for LottieProcessor. A failure logs and counts the shared latch
 * down directly. A bitmap already at the asset's declared size is stored as is. Any other size is
 * sent to the processor's shared scaling cache, and ScaleCallback stores what comes back. The
 * fields are the context the scaling path needs to reach storeImage later.
 */
package com.netease.cloudmusic.ditto.structure.processor;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;

import com.airbnb.lottie.LottieImageAsset;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import unnamed.BitmapLoadListener;
import unnamed.BitmapResult;

class LottieImageLoadListener implements BitmapLoadListener {

    final LottieProcessor processor;
    final LottieImageAsset info;
    final CountDownLatch latch;
    final Map<String, BitmapResult> bitmaps;

    @Override
    public void onLoadFailed() {
        Log.e("LottieLoaderProcessor", "Load image failed " + info.getId());
        latch.countDown();
    }

    @Override
    public void onLoadSuccess(BitmapResult bitmap) {
        Bitmap bit = bitmap.getBitmap();
        // Example: a 200x100 bitmap for a 200x100 asset is stored directly, while a 400x200 one is
        // sent for scaling.
        if (bit.getWidth() == info.getWidth() && bit.getHeight() == info.getHeight()) {
            processor.storeImage(latch, bitmaps, info, bitmap);
            return;
        }
        // The scaling cache is created the first time it is needed and kept on the processor for
        // later images and requests.
        if (processor.cache == null) {
            processor.cache = new ScaledBitmapCache(this);
        }
        processor.cache.submit(Pair.create(info, bitmap), new ScaleCallback(this));
    }

    LottieImageLoadListener(LottieProcessor processor, LottieImageAsset info, CountDownLatch latch,
            Map<String, BitmapResult> bitmaps) {
        this.processor = processor;
        this.info = info;
        this.latch = latch;
        this.bitmaps = bitmaps;
    }

}
