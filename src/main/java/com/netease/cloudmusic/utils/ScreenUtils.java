package com.netease.cloudmusic.utils;

/**
 * The screen as the device reports it.
 */
public class ScreenUtils {
    /**
     * Width x height of the whole display in px, such as "1080x2340".
     */
    public static String getScreenResolution() {
        return DimensionUtils.getFullScreenWidth() + "x" + DimensionUtils.getFullScreenHeight();
    }
}
