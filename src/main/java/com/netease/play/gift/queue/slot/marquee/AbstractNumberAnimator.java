package com.netease.play.gift.queue.slot.marquee;

import android.animation.Animator;

import unnamed.AnimationController;

/**
 * 抽象动画执行器
 */
public abstract class AbstractNumberAnimator implements AnimationController {
    protected final GiftNumberView view;
    protected Animator.AnimatorListener listener;

    protected AbstractNumberAnimator(GiftNumberView view) {
        this.view = view;
    }

    @Override
    public void addListener(Animator.AnimatorListener listener) {
        this.listener = listener;
    }
}
