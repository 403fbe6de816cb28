/*
 * setRange shows the target number at once, ignoring the start value and color, and start plays a
 * scale pulse from 1.3 to 1 that lasts one step as set by setStepDuration, which getDuration also
 * returns.
 */
package com.netease.play.gift.queue.slot.marquee;

import android.animation.ValueAnimator;

/**
 * 普通数字动画：直接展示目标数字，并在一个步长内放大后复原
 */
public class SimpleNumberAnimator extends AbstractNumberAnimator {
    private final int padding;
    private long stepDuration = 0;
    private final ValueAnimator pulse = ValueAnimator.ofFloat(1.3f, 1f);

    public SimpleNumberAnimator(GiftNumberView view, int padding) {
        super(view);
        this.padding = padding;
        pulse.addUpdateListener(animation -> {
            float scale = (Float) animation.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
        });
    }

    @Override
    public void setStepDuration(int from, long duration) {
        stepDuration = duration;
    }

    @Override
    public void setRange(int from, int to, int color) {
        showNumber(to, padding);
    }

    @Override
    public void cancel() {
        pulse.cancel();
    }

    @Override
    public long getDuration() {
        return stepDuration;
    }

    @Override
    public void onAttach() {
        // Restores the scale a cancelled pulse may have left.
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    @Override
    public void reset() {
        pulse.cancel();
        view.setImageDrawable(null);
    }

    @Override
    public void start() {
        pulse.cancel();
        // A step of 0, the default before setStepDuration, still plays a 1 ms pulse.
        pulse.setDuration(Math.max(stepDuration, 1));
        pulse.start();
    }
}
