package com.netease.cloudmusic.ditto.structure.processor;

import android.graphics.Bitmap;
import android.util.Pair;

import com.airbnb.lottie.LottieImageAsset;

import unnamed.BaseResultProcessor;
import unnamed.BitmapResult;

/**
 * Scales a loaded bitmap to the width and height declared in its LottieImageAsset and writes it back
 * into the same BitmapResult, which is then returned.
 */
class ScaledBitmapCache extends BaseResultProcessor<Pair<LottieImageAsset, BitmapResult>, BitmapResult, String> {

    final LottieImageLoadListener loadCallback;

    @Override
    protected BitmapResult doInBackground(Pair<LottieImageAsset, BitmapResult> p) {
        BitmapResult bitmap = p.second;
        LottieImageAsset info = p.first;
        Bitmap bit = bitmap.getBitmap();
        bit = Bitmap.createScaledBitmap(bit, info.getWidth(), info.getHeight(), true);
        // On a null scaled bitmap, the original bitmap stays.
        if (bit != null) {
            bitmap.setBitmap(bit);
        }
        return bitmap;
    }

    @Override
    protected boolean isValidResult(BitmapResult key) {
        // Any non-null result counts as valid.
        return key != null;
    }

    ScaledBitmapCache(LottieImageLoadListener callback) {
        this.loadCallback = callback;
    }

}
