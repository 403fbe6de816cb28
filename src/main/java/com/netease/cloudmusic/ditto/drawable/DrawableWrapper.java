package com.netease.cloudmusic.ditto.drawable;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An animated drawable that the image loader hands out in place of the decoded one: it draws the
 * wrapped drawable in its own bounds, passes its invalidations on, and tells the listener set with
 * setAnimatorListener when the animation starts, repeats and ends. Subclasses start and stop the
 * wrapped animation and free it.
 */
public abstract class DrawableWrapper<T extends Drawable> extends Drawable implements Animatable, Drawable.Callback, ImageCarrier {

    @Nullable
    protected T wrappedDrawable;

    @Nullable
    protected Animator.AnimatorListener listener;

    public DrawableWrapper(@Nullable T wrappedDrawable) {
        setWrappedDrawable(wrappedDrawable);
    }

    @Nullable
    @Override
    public Animatable getAnimatable() {
        return this;
    }

    public void setWrappedDrawable(@Nullable T drawable) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setCallback(null);
        }
        wrappedDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            drawable.setBounds(getBounds());
        }
        invalidateSelf();
    }

    @Nullable
    public T getWrappedDrawable() {
        return wrappedDrawable;
    }

    public void setAnimatorListener(@Nullable Animator.AnimatorListener listener) {
        this.listener = listener;
    }

    /**
     * Frees what the wrapped drawable holds; by default only release.
     */
    protected void releaseResources() {
        release();
    }

    protected void release() {
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (wrappedDrawable != null) {
            wrappedDrawable.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return wrappedDrawable != null ? wrappedDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return wrappedDrawable != null ? wrappedDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return wrappedDrawable != null ? wrappedDrawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        unscheduleSelf(what);
    }
}
