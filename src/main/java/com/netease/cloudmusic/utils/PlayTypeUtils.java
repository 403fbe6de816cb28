package com.netease.cloudmusic.utils;

/**
 * Which product the shared framework runs in. The application sets it once at start; code that
 * differs between products asks isFromPlay().
 */
public class PlayTypeUtils {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_PLAY = 1;

    private static volatile int sPlayType = TYPE_DEFAULT;

    public static void setPlayType(int playType) {
        sPlayType = playType;
    }

    public static int getPlayType() {
        return sPlayType;
    }

    public static boolean isFromPlay() {
        return sPlayType == TYPE_PLAY;
    }
}
