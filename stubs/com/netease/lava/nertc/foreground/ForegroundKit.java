// Stand-in for the RTC SDK's ForegroundKit (com.netease.lava.nertc.foreground): keeps calls alive with a foreground
// service while the app is in the background. No service is started here: the stand-in keeps the configuration and
// whether the keep-alive is on, as the app's code sets and reads them.
package com.netease.lava.nertc.foreground;

import android.content.Context;
import android.content.Intent;

public final class ForegroundKit {
    /** Set while a keep-alive runs, so the engine reports it once it starts. */
    public static volatile boolean mCacheReport;

    private static ForegroundKit instance;

    private Config config;
    private String appKey;
    private long timeoutMs;

    /** What the keep-alive notification shows, and the intent a tap on it sends. */
    public static final class Config {
        public int icon;
        public String title;
        public String content;
        public Intent pendIntent;
    }

    private ForegroundKit() {
    }

    public static synchronized ForegroundKit getInstance(Context context) {
        if (instance == null) {
            instance = new ForegroundKit();
        }
        return instance;
    }

    /** Takes the notification's configuration: 0 when it is usable, -1 when it lacks an icon or a title. */
    public synchronized int setConfig(Config config) {
        if (config == null || config.icon == 0 || config.title == null || config.title.isEmpty()) {
            return -1;
        }
        this.config = config;
        return 0;
    }

    /** Starts the keep-alive for at most timeoutMs; 0 when started, -1 without a configuration or key. */
    public synchronized int init(String appKey, long timeoutMs) {
        if (config == null || appKey == null || appKey.isEmpty()) {
            return -1;
        }
        this.appKey = appKey;
        this.timeoutMs = timeoutMs;
        mCacheReport = true;
        return 0;
    }

    /** Stops the keep-alive. */
    public synchronized void release() {
        appKey = null;
        timeoutMs = 0;
        mCacheReport = false;
    }
}
