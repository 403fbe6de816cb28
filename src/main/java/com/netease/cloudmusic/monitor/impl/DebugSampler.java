/*
 * Default sampler for events that have no sampler of their own. It wraps a RandomSampler whose
 * rate is read once at construction: from preferences in debug builds, and -1.0 otherwise.
 */
package com.netease.cloudmusic.monitor.impl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.CommonPreferenceUtils;

import java.util.Map;

import unnamed.RandomSampler;
import unnamed.Sampler;
import unnamed.SamplingResult;

public class DebugSampler implements Sampler {

    private final RandomSampler sampler;

    DebugSampler() {
        double sampleRate;
        if (AppUtils.isAppDebug()) {
            sampleRate = readDebugSampleRate();
        } else {
            sampleRate = -1.0;
        }
        sampler = new RandomSampler(sampleRate);
    }

    /**
     * A missing, empty or unparseable preference value gives -1.0, the same rate that release
     * builds use.
     */
    private double readDebugSampleRate() {
        String value = preferences().getString("debugSampleRate", null);
        if (TextUtils.isEmpty(value)) {
            return -1.0;
        }
        final double sampleRate;
        try {
            sampleRate = Double.parseDouble(value);
            return sampleRate;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1.0;
    }

    private SharedPreferences preferences() {
        return CommonPreferenceUtils.getPreference("online_monitor_pref", true);
    }

    /**
     * Both the stored rate and the caller's rate go to the wrapped sampler. A changed preference
     * takes effect only in a new instance.
     */
    @Override
    public SamplingResult shouldSample(String name, int version, Map<String, Object> data, double rate) {
        return sampler.shouldSample(name, version, data, rate);
    }
}
