/*
 * Read-only description of a button's look: icons for the normal, pressed and disabled states,
 * state flags and a tint color.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

public interface ButtonStyle {
    Drawable getNormalIcon();

    Drawable getPressedIcon();

    boolean isEnabled();

    Drawable getDisabledIcon();

    boolean isSelected();

    boolean isChecked();

    @ColorInt
    int getTintColor();

    Drawable getIcon();

}
