package com.netease.cloudmusic.ditto.drawable;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.Nullable;

/**
 * Wraps a still image in the loader's animated type: start shows it for the given duration and
 * then reports the end to the listener, as an animation of that length would; with a duration of
 * 0 the end is reported at once.
 */
public class StaticDrawableWrapper extends DrawableWrapper<Drawable> {

    private long duration;

    private boolean running = false;

    private final Runnable endRunnable = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    public StaticDrawableWrapper(@Nullable Drawable wrappedDrawable, long duration) {
        super(wrappedDrawable);
        this.duration = duration;
    }

    /**
     * How long start shows the image before reporting the end; takes effect on the next start.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Nullable
    @Override
    public android.graphics.drawable.Animatable getAnimatable() {
        // A still image has nothing to play.
        return null;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        if (listener != null) {
            listener.onAnimationStart(new ValueAnimator());
        }
        if (duration > 0) {
            scheduleSelf(endRunnable, SystemClock.uptimeMillis() + duration);
        } else {
            stop();
        }
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        unscheduleSelf(endRunnable);
        if (listener != null) {
            listener.onAnimationEnd(new ValueAnimator());
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
