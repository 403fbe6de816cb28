/*
 * Receives the outcome of scaling one Lottie image and stores a bitmap either way, so the latch of
 * the originating LottieImageLoadListener is counted down. onSuccess stores the scaled result.
 * onFailure stores the unscaled bitmap from the request pair. Updates are ignored, and the request
 * never reports itself cancelled.
 */
package com.netease.cloudmusic.ditto.structure.processor;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieImageAsset;

import unnamed.BitmapResult;
import unnamed.RequestCallback2;

class ScaleCallback implements RequestCallback2<Pair<LottieImageAsset, BitmapResult>, BitmapResult, String> {

    final LottieImageLoadListener loadCallback;

    ScaleCallback(LottieImageLoadListener loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onFailure(
            @NonNull Pair<LottieImageAsset, BitmapResult> param,
            BitmapResult lastResult,
            @Nullable String extra,
            @Nullable Throwable throwable
    ) {
        // param.second is the bitmap as it was loaded, so a failed scale still gives the drawable
        // an image, at its original size.
        loadCallback.processor.storeImage(
                loadCallback.latch, loadCallback.bitmaps,
                loadCallback.info, param.second
        );
    }

    @Override
    public void onUpdate(
            @NonNull Pair<LottieImageAsset, BitmapResult> param,
            BitmapResult lastResult,
            @Nullable String extra
    ) {

    }

    @Override
    public void onSuccess(
            @NonNull Pair<LottieImageAsset, BitmapResult> param,
            @NonNull BitmapResult result,
            @Nullable String extra
    ) {
        loadCallback.processor.storeImage(loadCallback.latch, loadCallback.bitmaps,
                loadCallback.info, result);
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
