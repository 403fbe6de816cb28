/*
 * Static helpers shared by the monitor classes. They cover debug-build logging and error
 * reporting, value type checks for JSON output, and the statistic instance that MonitorImpl.init
 * installs.
 */
package com.netease.cloudmusic.monitor.impl;

import com.netease.cloudmusic.monitor.statistic.MonitorStatistic;
import com.netease.cloudmusic.utils.AppUtils;

import unnamed.Logger3;

class MonitorUtils {

    // for debug log
    private static boolean debugEnabled = true;

    private static MonitorStatistic statistic;

    static void debugLog(String format, Object... args) {
        // Returns before formatting in release builds, so the arguments are never formatted there.
        if (!AppUtils.isAppDebug()) {
            return;
        }
        String message = String.format(format, args);
        Logger3.e("MONITOR", message);
    }

    /**
     * Debug builds throw e so the problem surfaces at once; release builds only print it.
     */
    static void reportError(RuntimeException e) throws RuntimeException {
        if (e == null) {
            return;
        }
        if (AppUtils.isAppDebug()) {
            throw e;
        } else {
            e.printStackTrace();
        }
    }

    public static MonitorStatistic getStatistic() {
        return statistic;
    }

    static boolean isDebugEnabled() {
        return AppUtils.isAppDebug() && debugEnabled;
    }

    static boolean isBoolean(Object obj) {
        return obj instanceof Boolean;
    }

    /**
     * Only these six boxed types count, so a BigDecimal, an AtomicInteger or any other Number is
     * rejected.
     */
    static boolean isNumber(Object obj) {
        return obj instanceof Byte
            || obj instanceof Short
            || obj instanceof Integer
            || obj instanceof Long
            || obj instanceof Double
            || obj instanceof Float;
    }

    static boolean isString(Object obj) {
        return obj instanceof String;
    }

    public static void setStatistic(MonitorStatistic statistic) {
        MonitorUtils.statistic = statistic;
    }
}
