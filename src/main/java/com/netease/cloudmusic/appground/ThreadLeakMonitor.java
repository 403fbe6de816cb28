package com.netease.cloudmusic.appground;

import android.content.SharedPreferences;

import com.netease.cloudmusic.utils.CommonPreferenceUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's foreground state shared by all its processes, kept in one multi-process preference
 * file: the pid of the process whose activity resumed last, whether that activity is paused, and
 * whether any activity of the app is visible.
 */
class ThreadLeakMonitor {

    private static final String FILE = "app_ground_state";
    private static final String KEY_RESUMED_PID = "RESUMED_ACTIVITY_PID";
    private static final String KEY_PAUSE = "FOREGROUND_ACTIVITY_PAUSE";
    private static final String KEY_VISUAL = "FOREGROUND_ACTIVITY_VISUAL";

    /**
     * Preferences hold their listeners weakly, so the filtering wrappers are kept here.
     */
    private static final List<SharedPreferences.OnSharedPreferenceChangeListener> listeners = new CopyOnWriteArrayList<>();

    private ThreadLeakMonitor() {
    }

    private static SharedPreferences preferences() {
        return CommonPreferenceUtils.getPreference(FILE, true);
    }

    /**
     * listener hears changes of the given keys only.
     */
    static void registerChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener listener, final List<String> keys) {
        SharedPreferences.OnSharedPreferenceChangeListener filter = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (keys.contains(key)) {
                    listener.onSharedPreferenceChanged(sharedPreferences, key);
                }
            }
        };
        listeners.add(filter);
        preferences().registerOnSharedPreferenceChangeListener(filter);
    }

    static int getResumedPid() {
        return preferences().getInt(KEY_RESUMED_PID, 0);
    }

    static void setResumedPid(int pid) {
        preferences().edit().putInt(KEY_RESUMED_PID, pid).apply();
    }

    static boolean isActivityPause() {
        return preferences().getBoolean(KEY_PAUSE, false);
    }

    static void setActivityPause(boolean pause) {
        preferences().edit().putBoolean(KEY_PAUSE, pause).apply();
    }

    static boolean isActivityVisual() {
        return preferences().getBoolean(KEY_VISUAL, false);
    }

    static void setActivityVisual(boolean visual) {
        preferences().edit().putBoolean(KEY_VISUAL, visual).apply();
    }
}
