package com.netease.cloudmusic.core.statistic;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.utils.AppUtils;

import java.io.File;
import java.util.Arrays;

/**
 * Checks on the arguments of statistic events (debug builds throw on a bad one, release builds let
 * it pass), the debug log of each event, and path checks for log files.
 */
class StatisticUtils {

    private static final String TAG = "Statistic";

    static void checkSpm(String spm) {
        if (TextUtils.isEmpty(spm)) {
            fail("empty spm");
        }
    }

    /**
     * Keys must be non-empty.
     */
    static void checkJson(JSONObject params) {
        if (params == null) {
            return;
        }
        for (String key : params.keySet()) {
            if (TextUtils.isEmpty(key)) {
                fail("empty key in " + params);
            }
        }
    }

    /**
     * Arguments come as key/value pairs, so the count must be even and each key a non-empty String.
     */
    static void checkArgs(Object... kvs) {
        if (kvs == null) {
            return;
        }
        if (kvs.length % 2 != 0) {
            fail("odd argument count: " + Arrays.toString(kvs));
            return;
        }
        for (int i = 0; i < kvs.length; i += 2) {
            if (!(kvs[i] instanceof String) || TextUtils.isEmpty((String) kvs[i])) {
                fail("illegal key at " + i + ": " + Arrays.toString(kvs));
            }
        }
    }

    static void debugLog(String act, JSONObject params) {
        if (AppUtils.isAppDebug()) {
            Log.d(TAG, act + " " + params);
        }
    }

    static void debugLog(String act, Object... kvs) {
        if (AppUtils.isAppDebug()) {
            Log.d(TAG, act + " " + Arrays.toString(kvs));
        }
    }

    static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    static boolean isValidDir(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    static boolean isValidFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    private static void fail(String message) {
        if (AppUtils.isAppDebug()) {
            throw new IllegalArgumentException(message);
        }
        Log.w(TAG, message);
    }
}
