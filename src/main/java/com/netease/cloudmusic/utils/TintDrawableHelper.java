/*
 * Tints through DrawableCompat after mutate(), so the tint stays on this drawable instead of
 * spreading to others loaded from the same resource. Callers must use the returned wrapper, not
 * the drawable they passed in. A null drawable gives null.
 */
package com.netease.cloudmusic.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.netease.cloudmusic.common.ApplicationWrapper;

/**
 * Tints drawables with one colour or a colour list.
 */
public class TintDrawableHelper {
    public static Drawable configDrawableTheme(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate() gives this drawable its own state before wrapping and tinting.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable configDrawableThemeUseTintList(Drawable drawable, ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static Drawable tintVectorDrawable(int resId, int color) {
        // AppCompatResources can inflate vector drawables on older API levels. If no drawable
        // comes back, null is returned.
        return configDrawableTheme(AppCompatResources.getDrawable(ApplicationWrapper.getInstance(), resId), color);
    }

    public static Drawable tintVectorDrawableFFF(int resId) {
        // Opaque white in ARGB.
        return tintVectorDrawable(resId, 0xFFFFFFFF);
    }
}
