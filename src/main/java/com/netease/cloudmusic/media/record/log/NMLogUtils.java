package com.netease.cloudmusic.media.record.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Log of the media (record and live push) code: each line goes to logcat and to every delegate
 * added with addDelegate, so the app can report media logs.
 */
public class NMLogUtils {

    public interface LogDelegate {
        void log(String tags, String message);
    }

    private static final List<LogDelegate> delegates = new CopyOnWriteArrayList<>();

    public static void addDelegate(LogDelegate delegate) {
        if (delegate != null) {
            delegates.add(delegate);
        }
    }

    public static void log(String tags, String message) {
        Log.i(tags, message);
        for (LogDelegate delegate : delegates) {
            delegate.log(tags, message);
        }
    }
}
