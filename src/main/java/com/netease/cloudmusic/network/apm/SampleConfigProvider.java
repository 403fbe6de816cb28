package com.netease.cloudmusic.network.apm;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.netease.cloudmusic.utils.CommonPreferenceUtils;

import unnamed.NetworkConfig2;

/**
 * The APM sample config that the server sent, kept as JSON under "network_apm_sample_config" in
 * the network config's preferences; null while there is none, and then the APM config's default
 * applies.
 */
public class SampleConfigProvider {

    /** Every correct call at 1 percent, every failed call and its stack at 100. */
    public static final ApmSampleConfig DEFAULT = new ApmSampleConfig(1, 100, 100, 0);

    private final AbsApmConfig apmConfig;

    public SampleConfigProvider(AbsApmConfig apmConfig) {
        this.apmConfig = apmConfig;
    }

    public ApmSampleConfig getSampleConfig() {
        String json = CommonPreferenceUtils.getPreference(NetworkConfig2.NETWORK_CONFIG_PACKAGE, true)
                .getString("network_apm_sample_config", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, ApmSampleConfig.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public ArrayMap<String, Integer> getSampleRateMap() {
        ApmSampleConfig config = getSampleConfig();
        return ApmSampleConfig.toSampleRateMap(config != null ? config.getHostSampleList() : null);
    }
}
