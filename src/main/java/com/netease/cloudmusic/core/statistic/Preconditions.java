package com.netease.cloudmusic.core.statistic;

import android.text.TextUtils;

/**
 * Argument checks of the BI logger: each returns its argument, or throws with the given message.
 */
class Preconditions {

    static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    static String requireNonEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
