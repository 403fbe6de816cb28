/*
 * Holds impress settings, a visible ratio and a duration in milliseconds, built from a Builder
 * whose defaults are 0.5 and 400.
 */
package com.netease.cloudmusic.log.auto.impress.external;

import unnamed.AutoTestLog;

public class ImpressConfig {

    private float visibleRatio;
    private long durationMillis;

    public ImpressConfig(Builder builder) {
        this.visibleRatio = builder.visibleRatio;
        this.durationMillis = builder.durationMillis;
        // Building a config also sets the global AutoTestLog debug and info switches, so every
        // build overwrites them, by default with false.
        AutoTestLog.setDebugEnabled(builder.debugEnabled);
        AutoTestLog.setInfoEnabled(builder.infoEnabled);
    }

    public float getVisibleRatio() {
        return visibleRatio;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public static class Builder {

        private float visibleRatio = 0.5f;
        private long durationMillis = 400;

        private boolean debugEnabled = false;
        private boolean infoEnabled = false;

        public ImpressConfig build() {
            return new ImpressConfig(this);
        }
    }

}
