package com.netease.cloudmusic.log.auto.processor.external;

/**
 * The refer chain of the activity in front, which each automatic-log activity sets when it is
 * created or resumed, and how deep a chain may grow.
 */
public class AutoReferManager {
    private static final AutoReferManager INSTANCE = new AutoReferManager();

    private final Settings settings = new Settings();
    private volatile String refer;

    public static AutoReferManager getInstance() {
        return INSTANCE;
    }

    private AutoReferManager() {
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public String getRefer() {
        return refer;
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        private int maxDepth = 5;

        public int getMaxDepth() {
            return maxDepth;
        }

        public void setMaxDepth(int maxDepth) {
            this.maxDepth = maxDepth;
        }
    }
}
