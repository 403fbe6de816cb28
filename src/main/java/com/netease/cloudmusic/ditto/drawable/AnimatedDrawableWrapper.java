/*
 * Adapts a Fresco AnimatedDrawable2 to the common wrapper by relaying its start, stop and repeat
 * events to the wrapper's listener and its frames to an optional frame listener. When stopOnLoop
 * is set, an endlessly looping animation is stopped after one loop in two ways: a scheduled stop
 * one loop duration after start, and a check on repeat. Any repeat seen while the wrapper has no
 * callback also stops playback. Releasing drops the wrapped drawable and closes the wrapper it
 * came from.
 */
package com.netease.cloudmusic.ditto.drawable;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.SystemClock;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.fresco.animation.frame.FrameScheduler;

import unnamed.AnimatableWrapperDrawable;
import unnamed.CloseableBitmapDrawable;

/**
 * A wrapper for {@link AnimatedDrawable2}.
 */
@SuppressLint("RestrictedApi")
public class AnimatedDrawableWrapper extends DrawableWrapper<AnimatedDrawable2> {

    /**
     * Source of the wrapped drawable; releaseResources closes it.
     */
    private final AnimatableWrapperDrawable drawableWrapper;

    /**
     * Number of repeats seen since the last start or stop, both of which reset it to 0.
     */
    private int loopCount = 0;
    private boolean stopOnLoop = true;
    private FrameListener frameListener;

    public AnimatedDrawableWrapper(AnimatableWrapperDrawable drawableWrapper) {
        // The constructor casts the source's drawable, so a source that holds any other drawable
        // type fails here with a ClassCastException.
        super((AnimatedDrawable2) drawableWrapper.getDrawable());
        this.drawableWrapper = drawableWrapper;
        setupListeners();
    }

    private void setupListeners() {
        wrappedDrawable.setDrawListener(new AnimatedDrawable2.DrawListener() {
            @Override
            public void onDraw(AnimatedDrawable2 drawable, FrameScheduler animationBackend, int frameNumber, boolean doFinalFrameKnock,
                               boolean isKnockingFrameDifferent, long timeUntilNextKnock, long drawWaitTimeMs, long timeAboveThreshold, long cumulativeStallDuration,
                               long timeOfCumulativeStallRecency, long timeSinceLastKnock, long actualRenderTimeDurationMs) {

                // The wrapper invalidates itself only when all three conditions hold:
                // timeSinceLastKnock is exactly -1, isKnockingFrameDifferent is true, and
                // frameNumber lies below the frame count.
                if (timeSinceLastKnock == -1 && isKnockingFrameDifferent
                        && frameNumber < wrappedDrawable.getFrameCount()) {
                    invalidateSelf();
                }
            }
        });
        wrappedDrawable.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(AnimatedDrawable2 drawable) {
                if (listener != null) {
                    // Fresco events carry no Animator, so each relay passes a new, empty
                    // ValueAnimator; listeners should not read animation state from it.
                    listener.onAnimationStart(new ValueAnimator());
                }
            }

            @Override
            public void onAnimationStop(AnimatedDrawable2 drawable) {
                if (listener != null) {
                    listener.onAnimationEnd(new ValueAnimator());
                }
            }

            @Override
            public void onAnimationReset(AnimatedDrawable2 drawable) {

            }

            @Override
            public void onAnimationRepeat(AnimatedDrawable2 drawable) {
                if (listener != null) {
                    listener.onAnimationRepeat(new ValueAnimator());
                }

                // Trace with an endless animation and stopOnLoop set: on the first repeat
                // loopCount is 0, so playback continues and the count becomes 1; on the second
                // repeat the count is 1, so stop() resets it to 0 and the increment below makes it
                // 1.
                if ((wrappedDrawable.isInfiniteAnimation()
                        && loopCount >= 1
                        && stopOnLoop)) {
                    stop();
                }
                loopCount++;
                // With no callback, no host is attached to draw the frames, so the animation is
                // stopped rather than left running.
                if (getCallback() == null) {
                    stop();
                }
            }

            @Override
            public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                if (frameListener != null) {
                    frameListener.onAnimationFrame(drawable, frameNumber);
                }
            }
        });
    }

    @Override
    protected void releaseResources() {
        setWrappedDrawable(null);
        CloseableBitmapDrawable closeable = drawableWrapper;
        if (closeable != null) {
            closeable.close();
        }
    }

    @Override
    public void start() {
        if (wrappedDrawable != null) {
            // Rewinding to frame 0 makes each start begin at the first frame rather than at the
            // frame where playback stopped.
            wrappedDrawable.jumpToFrame(0);
            wrappedDrawable.start();
            if (wrappedDrawable.isInfiniteAnimation() && stopOnLoop) {
                // scheduleSelf goes through the drawable's callback, so this timed stop is only
                // queued when a callback is attached; the repeat check covers the other case.
                scheduleSelf(new Runnable() {
                    @Override
                    public void run() {
                        stop();
                    }
                }, SystemClock.uptimeMillis() + wrappedDrawable.getLoopDurationMs());
            }
            loopCount = 0;
        }
    }

    @Override
    public void stop() {
        if (wrappedDrawable != null) {
            loopCount = 0;
            wrappedDrawable.stop();
        }
    }


    @Override
    public boolean isRunning() {
        return wrappedDrawable != null && wrappedDrawable.isRunning();
    }

    /**
     * True by default, which limits endless animations to one loop.
     */
    public boolean getStopOnLoop() {
        return stopOnLoop;
    }

    public void setStopOnLoop(boolean stopOnLoop) {
        this.stopOnLoop = stopOnLoop;
    }

    /**
     * Nothing is freed here; the wrapped drawable and its source are dropped in releaseResources.
     */
    @Override
    public void release() {
    }

    public interface FrameListener {
        void onAnimationFrame(AnimatedDrawable2 drawable, int i);
    }
}
