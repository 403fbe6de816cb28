package com.netease.cloudmusic.utils;

/**
 * Values kept in memory for this process only: the current push token and the kind of push
 * service that issued it.
 */
public class MemoryStorageUtils {

    private static volatile String pushManagerToken;
    private static volatile String pushManagerTokenType;

    public static void setPushManagerToken(String token, String tokenType) {
        pushManagerToken = token;
        pushManagerTokenType = tokenType;
    }

    public static String getPushManagerToken() {
        return pushManagerToken;
    }

    public static String getPushManagerTokenType() {
        return pushManagerTokenType;
    }
}
