/*
 * Base for the number animators that drive a GiftNumberView: it holds the view and one listener,
 * and gives subclasses showNumber, which builds a single LayerDrawable from the per-digit
 * drawables the view supplies and puts it on the view.
 */
package com.netease.play.gift.queue.slot.marquee;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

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
        // Only one listener is kept; each call replaces the one before.
        this.listener = listener;
    }

    /**
     * Shows number on the view as its digit drawables side by side, padding px apart; a negative
     * number clears the view.
     */
    protected void showNumber(int number, int padding) {
        if (number < 0) {
            view.setImageDrawable(null);
            return;
        }
        String digits = String.valueOf(number);
        Drawable[] layers = new Drawable[digits.length()];
        for (int i = 0; i < layers.length; i++) {
            // Subtracting '0' turns each character of the decimal string back into 0 to 9, so 305
            // asks the view for digits 3, 0 and 5.
            layers[i] = view.createDigitDrawable(digits.charAt(i) - '0');
        }
        LayerDrawable drawable = new LayerDrawable(layers);
        int left = 0;
        // Left insets accumulate, so with digit widths 10, 12 and 8 and padding 2 the layers start
        // at 0, 12 and 26.
        for (int i = 0; i < layers.length; i++) {
            int width = layers[i].getIntrinsicWidth();
            drawable.setLayerSize(i, width, layers[i].getIntrinsicHeight());
            drawable.setLayerInsetLeft(i, left);
            left += width + padding;
        }
        view.setImageDrawable(drawable);
    }
}
