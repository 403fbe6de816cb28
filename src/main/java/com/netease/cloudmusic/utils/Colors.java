/*
 * Supplies ARGB colors as ints: fixed black and white constants at stepped opacities, palette
 * colors read from app resources when the class loads, and static helpers that blend two colors,
 * scale saturation or brightness in HSV space, or replace a color's alpha.
 */
package com.netease.cloudmusic.utils;

import android.graphics.Color;

import com.netease.cloudmusic.common.ApplicationWrapper;

import unnamed.ColorRes4;

/**
 * 颜色工具类
 */
public class Colors {

    public static final int TRANSPARENT = 0x00000000;

    /**
     * The suffix is the opacity percentage, and the top byte is roughly that share of 255; for
     * example, BLACK_50 has alpha 0x80 (128) and BLACK_5 has 0x0d (13).
     */
    public static final int BLACK_100   = 0xff000000;
    public static final int BLACK_95    = 0xf2000000;
    public static final int BLACK_90    = 0xe6000000;
    public static final int BLACK_85    = 0xd9000000;
    public static final int BLACK_80    = 0xcd000000;
    public static final int BLACK_75    = 0xbf000000;
    public static final int BLACK_70    = 0xb3000000;
    public static final int BLACK_65    = 0xa6000000;
    public static final int BLACK_60    = 0x99000000;
    public static final int BLACK_55    = 0x8c000000;
    public static final int BLACK_50    = 0x80000000;
    public static final int BLACK_45    = 0x73000000;
    public static final int BLACK_40    = 0x66000000;
    public static final int BLACK_35    = 0x59000000;
    public static final int BLACK_30    = 0x4d000000;
    public static final int BLACK_25    = 0x40000000;
    public static final int BLACK_20    = 0x33000000;
    public static final int BLACK_15    = 0x26000000;
    public static final int BLACK_10    = 0x1a000000;
    public static final int BLACK_5     = 0x0d000000;

    /**
     * These use the same alpha bytes as the matching BLACK_ constants, over white RGB.
     */
    public static final int WHITE_100   = 0xffffffff;
    public static final int WHITE_95    = 0xf2ffffff;
    public static final int WHITE_90    = 0xe6ffffff;
    public static final int WHITE_85    = 0xd9ffffff;
    public static final int WHITE_80    = 0xcdffffff;
    public static final int WHITE_75    = 0xbfffffff;
    public static final int WHITE_70    = 0xb3ffffff;
    public static final int WHITE_65    = 0xa6ffffff;
    public static final int WHITE_60    = 0x99ffffff;
    public static final int WHITE_55    = 0x8cffffff;
    public static final int WHITE_50    = 0x80ffffff;
    public static final int WHITE_45    = 0x73ffffff;
    public static final int WHITE_40    = 0x66ffffff;
    public static final int WHITE_35    = 0x59ffffff;
    public static final int WHITE_30    = 0x4dffffff;
    public static final int WHITE_25    = 0x40ffffff;
    public static final int WHITE_20    = 0x33ffffff;
    public static final int WHITE_15    = 0x26ffffff;
    public static final int WHITE_10    = 0x1affffff;
    public static final int WHITE_5     = 0x0dffffff;

    /**
     * These are read once, when the class is first loaded. The resources behind
     * ApplicationWrapper.getInstance() must be usable by then, and later resource or theme changes are not
     * reflected.
     */
    public static final int C1          = ApplicationWrapper.getInstance().getResources().getColor(ColorRes4.normalC1);
    public static final int C2          = ApplicationWrapper.getInstance().getResources().getColor(ColorRes4.normalC2);
    public static final int C3          = ApplicationWrapper.getInstance().getResources().getColor(ColorRes4.normalC3);
    public static final int C4          = ApplicationWrapper.getInstance().getResources().getColor(ColorRes4.normalC4);
    public static final int C5          = ApplicationWrapper.getInstance().getResources().getColor(ColorRes4.normalC5);
    public static final int C_LINK      = ApplicationWrapper.getInstance().getResources().getColor(ColorRes4.normalCLink);
    public static final int C_DOWNLOAD  = ApplicationWrapper.getInstance().getResources().getColor(ColorRes4.normalCDownload);

    /**
     * 根据传进来的基准色，用Alpha重新混合一个颜色值。
     */
    public static int createNewColor(int screen, int foreground) {
        // The unsigned shift keeps the screen alpha in 0..255 even when its top bit is set. This
        // alpha is the weight given to the screen color, and the foreground's own alpha is
        // ignored.
        int a = (screen >>> 24);
        int r = Color.red(foreground);
        int g = Color.green(foreground);
        int b = Color.blue(foreground);

        int rp = Color.red(screen);
        int gp = Color.green(screen);
        int bp = Color.blue(screen);

        // Each channel is an integer linear blend. For example, screen 0x80000000 (a=128) over a
        // white foreground gives 255*127/255 + 0*128/255 = 127, so red becomes 127.
        int ra = r * (255 - a) / 255 + rp * a / 255;
        int ga = g * (255 - a) / 255 + gp * a / 255;
        int ba = b * (255 - a) / 255 + bp * a / 255;

        // The output is always fully opaque, because the blend already applied the screen alpha.
        return 0xff000000 | (ra << 16) | (ga << 8) | ba;
    }

    /**
     * colorToHSV ignores alpha and HSVToColor(float[]) returns an opaque color, so any input
     * transparency is lost here and in changeColorHue.
     */
    public static int lightenColor(int color) {
        float[] colorHsv = new float[3];
        Color.colorToHSV(color, colorHsv);
        colorHsv[1] *= 0.65f; // < 1 means lighter, > 1 means darker
        return Color.HSVToColor(colorHsv);
    }

    public static int darkenColor(int color) {
        // Passing 0.9 drops the brightness to 90% of the input's value.
        return changeColorHue(color, 0.9f);
    }

    public static int changeColorHue(int color, float hue) {
        float[] colorHsv = new float[3];
        Color.colorToHSV(color, colorHsv);
        // Index 2 is the HSV value (brightness) component, and factors below 1 darken.
        colorHsv[2] *= hue;
        return Color.HSVToColor(colorHsv);
    }

    /**
     * @param alpha alpha值，范围是[0,1]
     */
    public static int getColorWithAlpha(int color, float alpha) {
        // The cast truncates, so alpha 0.5 gives 127. Inputs outside [0,1] are clamped on the next
        // line; for example, 1.2 gives 306, which becomes 255.
        int newAlpha = (int) (255 * alpha);
        // Shift and mask bind tighter than |, so the clamped alpha becomes the top byte and only
        // the RGB of color is kept, replacing its old alpha.
        return Math.min(255, Math.max(0, newAlpha)) << 24 | 0xFFFFFF & color;
    }
}
