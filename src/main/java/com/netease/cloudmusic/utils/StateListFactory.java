package com.netease.cloudmusic.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.netease.cloudmusic.common.ApplicationWrapper;

/**
 * Selectors made from one drawable, shown at a lower alpha (0-255) when pressed or disabled, and
 * state lists of separate drawables.
 */
public class StateListFactory {

    private static final int[] DISABLED = {-android.R.attr.state_enabled};
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] NORMAL = {};

    /**
     * A negative alpha leaves that state to the normal drawable.
     */
    public static Drawable newSelector(Drawable drawable, int pressedAlpha, int disabledAlpha) {
        StateListDrawable selector = new StateListDrawable();
        if (disabledAlpha >= 0) {
            selector.addState(DISABLED, withAlpha(drawable, disabledAlpha));
        }
        if (pressedAlpha >= 0) {
            selector.addState(PRESSED, withAlpha(drawable, pressedAlpha));
        }
        selector.addState(NORMAL, drawable);
        return selector;
    }

    public static Drawable newSelector(@DrawableRes int resId, int pressedAlpha, int disabledAlpha) {
        Drawable drawable = ContextCompat.getDrawable(ApplicationWrapper.getInstance(), resId);
        return newSelector(drawable, pressedAlpha, disabledAlpha);
    }

    /**
     * A null drawable leaves that state to the normal one.
     */
    public static StateListDrawable createStateListDrawable(Drawable normal, Drawable pressed, Drawable selected,
                                                            Drawable disabled) {
        return ThemeUtils.newSelector(ApplicationWrapper.getInstance(), normal, pressed, selected, disabled, null);
    }

    private static Drawable withAlpha(Drawable drawable, int alpha) {
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable copy = state != null ? state.newDrawable().mutate() : drawable.mutate();
        copy.setAlpha(alpha);
        return copy;
    }
}
