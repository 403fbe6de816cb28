/*
 * Holds one lazily created instance whose init builds the speed-test selector, picks a probe, and
 * creates a context-backed store and a cache holder. All three fields stay null until init runs,
 * and they are assigned only there.
 */
package com.netease.httpdns.score;

import android.content.Context;

import com.netease.httpdns.score.speedtest.SpeedTestManager;

import unnamed.ContextObjectStore;
import unnamed.DataCacheHolder;
import unnamed.Initializable;

public class ScoreManager implements Initializable {

    private DataCacheHolder statsCollector;
    private SpeedTestManager speedTest;
    private ContextObjectStore networkHelper;

    @Override
    public void init(Context context) {
        // 选择测速工具类
        speedTest = new SpeedTestManager();
        speedTest.selectSpeedTest();

        networkHelper = new ContextObjectStore(context);

        statsCollector = new DataCacheHolder();
    }

    private ScoreManager() {}

    public static ScoreManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {

        /**
         * Built when InstanceHolder is first loaded, on the first getInstance call; JVM class
         * initialization makes that construction happen once, even with concurrent callers.
         */
        private static final ScoreManager INSTANCE = new ScoreManager();
    }
}
