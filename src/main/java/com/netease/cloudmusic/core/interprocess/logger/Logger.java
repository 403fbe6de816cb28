/*
 * Reports interprocess log messages: e and w, with or without a throwable, send the message as a
 * developer BI record under one fixed tag, while d and i pass it to Logger3.e with that tag.
 */
package com.netease.cloudmusic.core.interprocess.logger;

import com.netease.cloudmusic.core.statistic.IStatistic;

import unnamed.Logger3;
import unnamed.ServiceFacade;

public class Logger {

    private static final String TAG = "INTERPROCESS_LOG_TAG";

    public static void e(String message) {
        logReport(message);
    }

    /**
     * Looks up the statistic service on each call and drops the message silently when none is
     * registered; the throwable overloads pass only the message text.
     */
    private static void logReport(String message) {
        IStatistic statistic = ServiceFacade.getService(IStatistic.class);
        if (statistic != null) {
            statistic.logDevBI(TAG, "msg", message);
        }
    }

    public static void w(String message) {
        logReport(message);
    }

    public static void e(String message, Throwable e) {
        logReport(message);
    }

    public static void w(String message, Throwable e) {
        logReport(message);
    }

    public static void d(String message) {
        Logger3.e(TAG, message);
    }

    public static void i(String message) {
        Logger3.e(TAG, message);
    }
}
