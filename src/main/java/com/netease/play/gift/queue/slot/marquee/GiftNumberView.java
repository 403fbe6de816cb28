/*
 * An image view that shows a number through an AnimationController and can draw a tinted, shifted
 * shadow copy beneath it. A caller picks an animator with beginAnimation, passes numbers through
 * animateTo or setNumber, and runs the animator with start. cancelAnimation, resetAnimation, start
 * and setAnimatorListener act on the animator chosen last, and do nothing before the first
 * beginAnimation. lastNumber makes each new range begin where the previous one ended. One animator
 * per type is cached in a two-slot array, and subclasses supply the digit drawables and map a
 * color type to a real color.
 */
package com.netease.play.gift.queue.slot.marquee;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.netease.cloudmusic.utils.DimensionUtils;

import unnamed.AnimationController;
import unnamed.SecondaryNumberAnimator;

/**
 * 动画数字view
 */
public abstract class GiftNumberView extends AppCompatImageView {
    /**
     * These offsets shift the shadow pass in onDraw, and applyPadding reserves offsetX as right
     * padding so the shifted copy has room.
     */
    private static final int offsetX = DimensionUtils.dpToPx(2.0F);
    private static final int offsetY = DimensionUtils.dpToPx(1.0F);
    /**
     * It starts as opaque white. SRC_ATOP keeps the drawable's alpha and replaces its color, so
     * the shadow keeps the digits' shape.
     */
    private PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
    /**
     * This holds the type passed to setColor, not the resolved color, so setColor(0) is skipped
     * until some other type has been set.
     */
    private int color = 0;

    // 数字变化动画执行器
    private AnimationController[] animators = new AnimationController[2];

    // 当前使用的动画
    private AnimationController currentAnimator;

    // 上一次展示数字
    private int lastNumber = -1;

    // 获取数字对应的drawable
    protected abstract Drawable createDigitDrawable(int number);

    // 获取数字颜色
    @ColorInt
    protected abstract int getNumberColor(int type);

    public GiftNumberView(Context context) {
        super(context);
        applyPadding();
    }

    public GiftNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyPadding();
    }

    public GiftNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyPadding();
    }

    /**
     * 获取数字和数字的padding
     */
    protected int getNumberPadding() {
        return 0;
    }

    private void applyPadding() {
        setPadding(0, 0, offsetX, 0);
    }

    /**
     * 创建动画执行器
     *
     * @param type 动画类型
     */
    @NonNull
    private AnimationController obtainAnimator(int type) {
        //限定type在{0,1}内
        type = Math.min(Math.max(type, 0), animators.length - 1);
        // Each animator is created the first time its type is asked for and reused after that.
        AnimationController animator = animators[type];
        if (animator == null) {
            if (type == 0) {
                // The padding is read only when the animator is created, so later changes to
                // getNumberPadding do not reach an animator that already exists.
                animator = new SimpleNumberAnimator(this, getNumberPadding());
                animators[type] = animator;
            } else {
                animator = new SecondaryNumberAnimator(this, getNumberPadding());
                animators[type] = animator;
            }
        }
        // onAttach runs on every obtain, including when a cached animator is reused.
        animator.onAttach();

        return animator;
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    /**
     * 缩小到0.8倍
     */
    public void shrink() {
        setScaleX(0.8f);
        setScaleY(0.8f);
    }

    /**
     * 重置动画
     */
    public void resetAnimation() {
        if (currentAnimator != null) {
            currentAnimator.reset();
        }
        // -1 means no number has been shown, so the next non-immediate animateTo starts its range
        // at -1.
        lastNumber = -1;
    }

    /**
     * 数字变化到某一个数字
     *
     * @param number    要到达的数字
     * @param immediate 为true时从0开始变化
     */
    public void animateTo(int number, boolean immediate) {
        if (currentAnimator != null) {
            // With immediate the range starts at 0; otherwise it starts at the previous number, so
            // 3 followed by 7 gives the range 3 to 7. lastNumber is updated even when no animator
            // exists yet.
            currentAnimator.setRange(immediate ? 0 : lastNumber, number, color);
        }
        lastNumber = number;
    }

    /**
     * 准备动画
     */
    public void beginAnimation(int type, long duration) {
        currentAnimator = obtainAnimator(type);
        // The step duration gets lastNumber as it is now, before any new target has been set.
        currentAnimator.setStepDuration(lastNumber, duration);
    }

    /**
     * 开始动画
     */
    public void start() {
        if (currentAnimator != null) {
            currentAnimator.start();
        }
    }

    /**
     * 设置数字颜色
     */
    public void setColor(int color) {
        // While hasShader is false, a new color is neither applied nor remembered, so the old
        // filter is still in place when the shadow is turned back on.
        if (this.color != color && hasShader) {
            this.color = color;
            colorFilter = new PorterDuffColorFilter(getNumberColor(color), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private boolean hasShader = true;
    public void setHasShader(boolean hasShader) {
        this.hasShader = hasShader;
    }

    public long getDuration() {
        // Returns 0 until beginAnimation has chosen an animator.
        return currentAnimator != null ? currentAnimator.getDuration() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasShader) {
            // The shadow pass draws the same content shifted and tinted. The filter is then
            // cleared so the normal pass keeps its own colors, and restore undoes the translation.
            canvas.save();
            canvas.translate(offsetX, offsetY);
            setColorFilter(colorFilter);
            super.onDraw(canvas);
            setColorFilter(null);
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    public void setNumber(int number) {
        // This is never immediate, so the range always starts from the previous number.
        animateTo(number, false);
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        // The listener goes only to the animator chosen by the last beginAnimation.
        if (currentAnimator != null) {
            currentAnimator.addListener(listener);
        }
    }
}
