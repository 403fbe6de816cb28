/*
 * Moves a GiftNumberView from the number shown toward a target number, gated by the state passed
 * to onFlagChanged, and reports progress to a SlotHolder. For slot 1 the view's own animator plays
 * the whole range and only start and end are passed to the holder. For any other slot this class
 * counts up with its own linear ValueAnimator, pushing each new integer to the view and the
 * holder. Targets arrive through show or snapTo. Outside states 2 and 3 the animation is marked
 * pending and starts when the state becomes 2.
 */
package com.netease.play.gift.queue.slot.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import unnamed.FlagChangeListener;
import unnamed.SlotHolder;

public class RollingNumberController implements FlagChangeListener {
    private final GiftNumberView numberView;

    private final SlotHolder callback;

    /**
     * This is -1 until the first onFlagChanged, and only 2 and 3 let updateTarget start an
     * animation right away.
     */
    private int state = -1;

    /**
     * Milliseconds per counted step. show passes its own stepDuration to the view and sets this
     * field back to 250.
     */
    private float stepDuration = 250.0F;

    private int displayedNumber = -1;

    private int targetNumber = -1;

    private int slot = 0;

    /**
     * Set when a target arrives outside states 2 and 3; it is cleared in onFlagChanged(2) when
     * onInit is false and in reset.
     */
    private boolean pendingStart = false;

    /**
     * 默认动画执行器
     */
    private ValueAnimator animator;

    public RollingNumberController(SlotHolder callback, GiftNumberView numberView) {
        this.callback = callback;
        this.numberView = numberView;
    }

    /**
     * 取消原有动画并准备新的动画。
     * slot 为1时由 numberView 执行动画，animator 使用 instantAnimator
     */
    private boolean animateToTarget() {
        // Returning false tells callers there is no animator to start.
        if (displayedNumber == targetNumber) return false;

        float value = (float) displayedNumber;
        float valueTo = (float) targetNumber;

        // 取消旧动画
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        if (slot == 1) {
            // The first call sets the view's lastNumber to the number shown. setNumber then sets
            // the range from that number to the target, so 3 then 7 gives 3 to 7.
            numberView.animateTo(displayedNumber, true);
            numberView.setNumber(targetNumber);
            // The number counts as shown at once, because the view's animator now plays the
            // visible change.
            displayedNumber = targetNumber;
            final long startTime = System.currentTimeMillis();
            numberView.setAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.onRecovered(false, startTime);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    callback.onRecovered(true, startTime);
                }
            });
            // The holder waits for the view's animation time plus three times its getDuration2.
            callback.setPendingDuration(numberView.getDuration() + callback.getDuration2() * 3L);
            // This shared 1 ms animator has no update listener added here, so callers can start
            // animator as usual and nothing is counted.
            animator = instantAnimator;
        } else {
            // The duration grows with the distance: counting from 1 to 5 at 250 ms per step lasts
            // 1000 ms.
            animator = ValueAnimator.ofFloat(value, valueTo).setDuration((long) (stepDuration * (targetNumber - displayedNumber)));
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener((animation -> onValueChanged((ValueAnimator) animation)));
            // This replaces any listener set by an earlier slot 1 run with null.
            numberView.setAnimatorListener(null);
        }

        return true;
    }

    private static final ValueAnimator instantAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1);

    /**
     * 数字变化时通过 numberView.setNumber 更新数字，并通知 callback
     * */
    private void onValueChanged(ValueAnimator animation) {
        // Adding 0.4 before rounding makes the number step up once the value passes n + 0.1, so
        // 3.1 already shows 4.
        int newNumber = Math.round((Float) animation.getAnimatedValue() + 0.4f);
        if (displayedNumber != newNumber) {
            displayedNumber = newNumber;
            numberView.setNumber(newNumber);
            // Each new integer clears the holder's pending duration and reports the count. The
            // hold flag stays true until the target is reached.
            callback.setPendingDuration(0);
            callback.updateLevelByCount(displayedNumber);
            callback.onHoldChanged(displayedNumber != targetNumber, displayedNumber);
        }
    }

    /**
     * 1. 如果 immediate 参数为 true，则直接设置数字，然后返回
     * 2. 如果目标数字比当前展示的小，则直接展示目标数字；如果当前展示的数字不大于0，则从1开始
     * 3. 状态允许时立即执行动画 animateToTarget，否则挂起
     */
    private void updateTarget(int number, boolean immediate) {
        // An immediate update skips the target and state checks and leaves targetNumber and any
        // running animator unchanged.
        if (immediate) {
            numberView.setNumber(number);
            displayedNumber = number;
            return;
        }

        if (displayedNumber != number) {
            // A lower target is shown at once with no count down. From 0 or -1 the count starts at
            // 1, so a target of 5 animates from 1 to 5.
            if (displayedNumber > number) {
                numberView.setNumber(number);
                displayedNumber = number;
            } else if (displayedNumber <= 0) {
                numberView.setNumber(1);
                displayedNumber = 1;
            }
        }
        targetNumber = number;
        // Removing the update listeners first stops this animator from calling onValueChanged
        // again.
        if (animator != null && animator.isRunning()) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        if (state > 1 && state <= 3) {
            if (animateToTarget()) {
                animator.start();
            }
        } else {
            // 状态不在可播放范围内时，挂起这次动画的执行
            pendingStart = true;
        }
    }

    @Override
    public void onFlagChanged(int newState, boolean onInit) {
        state = newState;
        // State 2 resumes a pending animation and starts the view's animator, state 1 shrinks the
        // view, and any other state is only recorded.
        if (state == 2) {
            if (!onInit) {
                // If animateToTarget finds nothing to do, pendingStart stays set.
                if (pendingStart) {
                    if (animateToTarget()) {
                        pendingStart = false;
                        animator.start();
                    }
                }
                // 启动动画
                numberView.start();
            } else {
                // During init a pending animation stays pending.
                numberView.start();
            }
        } else if (state == 1) {
            numberView.shrink();
        }
    }

    public void reset() {
        pendingStart = false;
        numberView.cancelAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Both numbers become 0, not -1, so the next show counts up from 1.
        displayedNumber = 0;
        targetNumber = 0;
    }

    /**
     *
     * @param targetNumber 表示本次想要展示的数字
     * @param needAnimation 为true时先重置数字动画
     */
    public void show(int targetNumber, boolean needAnimation, int slot, long stepDuration) {
        this.slot = slot;
        // slot also picks the view's animator type. needAnimation then sets the view's lastNumber
        // back to -1.
        numberView.beginAnimation(slot, stepDuration);
        this.stepDuration = 250.0F;
        if (needAnimation) {
            numberView.resetAnimation();
        }
        updateTarget(targetNumber, false);
    }

    public void snapTo(int number) {
        // The number is shown at once with no animation, and targetNumber is not changed.
        updateTarget(number, true);
    }

    public void setColor(int color) {
        numberView.setColor(color);
    }
}
