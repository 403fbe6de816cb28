/*
 * Builds drawable and colour state lists. A state list uses the first entry whose states all hold,
 * so each builder adds its specific states first and the empty NORMAL set last as the catch-all.
 * Entries given as null are not added. The two colour builders share build, which keeps the order
 * they pass in.
 */
package com.netease.cloudmusic.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds state lists of drawables and colours. A null entry leaves that state to the normal one.
 */
public class ThemeUtils {
    /**
     * A negative attribute matches when the view is not enabled.
     */
    private static final int[] DISABLED = {-android.R.attr.state_enabled};
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] FOCUSED = {android.R.attr.state_focused};
    /**
     * An empty set matches any state, so anything added after it could never be chosen.
     */
    private static final int[] NORMAL = {};

    public static StateListDrawable newSelector(Context context, Drawable normal, Drawable pressed,
                                                Drawable selected, Drawable disabled, Drawable focused) {
        StateListDrawable drawable = new StateListDrawable();
        // Disabled comes first, so a disabled view that is also pressed or selected shows the
        // disabled drawable.
        if (disabled != null) {
            drawable.addState(DISABLED, disabled);
        }
        if (pressed != null) {
            drawable.addState(PRESSED, pressed);
        }
        if (selected != null) {
            drawable.addState(SELECTED, selected);
        }
        if (focused != null) {
            drawable.addState(FOCUSED, focused);
        }
        // With a null normal there is no catch-all entry.
        if (normal != null) {
            drawable.addState(NORMAL, normal);
        }
        return drawable;
    }

    /**
     * Colours for the normal, pressed and disabled states; a null one falls back to normal.
     */
    public static ColorStateList newColorStateList(Context context, Integer normal, Integer pressed, Integer disabled) {
        // A null normal becomes colour 0, which is fully transparent.
        int base = normal != null ? normal : 0;
        return build(base, new int[][]{DISABLED, PRESSED}, new Integer[]{disabled, pressed});
    }

    /**
     * Colours for the normal, pressed, disabled and selected states.
     */
    public static ColorStateList newColorStateList(int normal, int pressed, int disabled, int selected) {
        // Selected ranks above pressed here, so a selected view that is being pressed keeps the
        // selected colour.
        return build(normal, new int[][]{DISABLED, SELECTED, PRESSED}, new Integer[]{disabled, selected, pressed});
    }

    /**
     * Pairs whose colour is null are left out. For example, with disabled null and pressed red,
     * the states are [PRESSED, NORMAL] and the colours are [red, normal].
     */
    private static ColorStateList build(int normal, int[][] states, Integer[] colors) {
        List<int[]> stateList = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        for (int i = 0; i < states.length; i++) {
            if (colors[i] != null) {
                stateList.add(states[i]);
                colorList.add(colors[i]);
            }
        }
        stateList.add(NORMAL);
        colorList.add(normal);
        // ColorStateList takes a primitive int array, so the boxed colours are unboxed one by one.
        int[] c = new int[colorList.size()];
        for (int i = 0; i < c.length; i++) {
            c[i] = colorList.get(i);
        }
        return new ColorStateList(stateList.toArray(new int[0][]), c);
    }
}
