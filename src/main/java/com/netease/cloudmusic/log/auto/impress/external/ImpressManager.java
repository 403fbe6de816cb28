/*
 * Process-wide singleton that forwards view log requests to a ViewLogListener, doing nothing while
 * none is set, and hands out the impress configuration.
 */
package com.netease.cloudmusic.log.auto.impress.external;

import android.view.View;

import com.netease.cloudmusic.log.auto.base.LogInfo;

import unnamed.ViewLogListener;

public class ImpressManager {

    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is created when getInstance first loads this class, and the
         * JVM makes that creation thread-safe.
         */
        private static final ImpressManager INSTANCE = new ImpressManager();
    }

    private ImpressConfig config;

    private ViewLogListener tracker;

    public void trackView(View view, LogInfo info) {
        if (this.tracker != null) {
            this.tracker.onViewLog(view, info);
        }
    }

    public static ImpressManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ImpressConfig getConfig() {
        // With no config set, each call builds a new default one, which also resets the
        // AutoTestLog switches.
        return config == null ? new ImpressConfig.Builder().build() : config;
    }
}
