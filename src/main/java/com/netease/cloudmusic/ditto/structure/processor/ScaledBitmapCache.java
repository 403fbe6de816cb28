package com.netease.cloudmusic.ditto.structure.processor;

import android.graphics.Bitmap;
import android.util.Pair;

import unnamed.BaseResultProcessor;
import unnamed.BitmapResult;
import unnamed.ImageInfo3;

/**
 * Scales a loaded bitmap to the width and height declared in its ImageInfo3 and writes it back
 * into the same BitmapResult, which is then returned.
 */
class ScaledBitmapCache extends BaseResultProcessor<Pair<ImageInfo3, BitmapResult>, BitmapResult, String> {

    final LottieImageLoadListener loadCallback;

    @Override
    protected BitmapResult scaleBitmap(Pair<ImageInfo3, BitmapResult> p) {
        BitmapResult bitmap = p.second;
        ImageInfo3 info = p.first;
        Bitmap bit = bitmap.getBitmap();
        bit = Bitmap.createScaledBitmap(bit, info.getWidth(), info.getHeight(), true);
        // On a null scaled bitmap, the original bitmap stays.
        if (bit != null) {
            bitmap.setBitmap(bit);
        }
        return bitmap;
    }

    @Override
    protected boolean isValid(BitmapResult key) {
        // Any non-null result counts as valid.
        return key != null;
    }

    ScaledBitmapCache(LottieImageLoadListener callback) {
        this.loadCallback = callback;
    }

}
