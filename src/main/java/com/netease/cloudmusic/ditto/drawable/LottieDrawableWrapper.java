/*
 * Adapts a LottieDrawable to the common wrapper and feeds the bitmaps for its image layers from a
 * map keyed by asset id. If a requested id is missing, or its bitmap has been recycled, the
 * wrapper returns no bitmap and sets assetsInvalidated, so callers can tell that the map no longer
 * matches the composition. Animator events go to the wrapper's listener, and playback stops on
 * repeat if no callback is attached. release clears the composition and empties the map.
 */
package com.netease.cloudmusic.ditto.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;

import java.util.HashMap;
import java.util.Map;

import unnamed.BitmapResult;

public class LottieDrawableWrapper extends DrawableWrapper<LottieDrawable> {

    /**
     * Filled by copying the constructor's map, so later puts or removes on the caller's map do not
     * reach it; the BitmapResult objects themselves are shared.
     */
    protected final Map<String, BitmapResult> imageAssets = new HashMap<>();

    /**
     * Set when a fetch hits a missing or recycled bitmap, or when the assets are cleared; this
     * class sets it back to false only in setupListeners.
     */
    protected boolean assetsInvalidated = false;

    public LottieDrawableWrapper(LottieDrawable wrappedDrawable, Map<String, BitmapResult> imageAssets) {
        super(wrappedDrawable);
        if (imageAssets != null) {
            this.imageAssets.putAll(imageAssets);
        }
        setupListeners();
    }

    private void setupListeners() {
        assetsInvalidated = false;
        // 从 imageAssets 为图片图层提供位图，缺失或已回收时标记失效
        if (this.wrappedDrawable.getComposition() == null || !this.wrappedDrawable.getComposition().hasImages()) {
            // nothing
        } else {
            // The image delegate is installed only when a composition is present and uses images;
            // otherwise Lottie never asks this map for bitmaps.
            this.wrappedDrawable.setImageAssetDelegate(new ImageAssetDelegate() {
                @Override
                public Bitmap fetchBitmap(LottieImageAsset imageInfo) {
                    String assetKey = imageInfo.getId();
                    BitmapResult reference = imageAssets.get(assetKey);
                    if (reference == null) {
                        assetsInvalidated = true;
                        return null;
                    }

                    Bitmap bitmap = reference.getBitmap();
                    // A recycled bitmap's entry is removed, so later fetches for the same id take
                    // the missing-key path; a null bitmap is returned as null without setting the
                    // flag.
                    if (bitmap != null && bitmap.isRecycled()) {
                        assetsInvalidated = true;
                        imageAssets.remove(assetKey);
                        return null;
                    }

                    return bitmap;
                }
            });
        }
        wrappedDrawable.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
                // As in the Fresco wrapper, a repeat seen with no callback ends playback, because
                // no host is left to draw it.
                if (getCallback() == null) {
                    stop();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }
        });
    }

    private void clearImageAssets() {
        imageAssets.clear();
        assetsInvalidated = true;
    }

    @Override
    protected void release() {
        // The composition is cleared before the assets, and clearing the assets also marks them
        // invalid.
        wrappedDrawable.clearComposition();
        clearImageAssets();
    }

    @Override
    public void start() {
        if (wrappedDrawable != null) {
            wrappedDrawable.playAnimation();
        }
    }

    @Override
    public void stop() {
        if (wrappedDrawable != null) {
            wrappedDrawable.endAnimation();
        }
    }

    /**
     * Returns the live map rather than a copy, so changes to it affect the bitmaps handed to
     * Lottie on later fetches.
     */
    public Map<String, BitmapResult> getImageAssets() {
        return imageAssets;
    }

    @Override
    public boolean isRunning() {
        return wrappedDrawable != null && wrappedDrawable.isAnimating();
    }
}
