package com.netease.cloudmusic.ditto.drawable;

import android.graphics.drawable.Animatable;

import androidx.annotation.Nullable;

/**
 * A drawable handed out by the image loader: it gives the animation to start, or null for a still
 * image.
 */
public interface ImageCarrier {
    @Nullable
    Animatable getAnimatable();
}
