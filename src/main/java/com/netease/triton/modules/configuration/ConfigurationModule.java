/*
 * Sets up the module's TritonConfig on launch. On a cold request or the first launch it takes a
 * copy of the supplied config, then checks that a context exists and that several numeric settings
 * are not negative, fills in the schedule, host and reporter defaults, and publishes the copy. The
 * copy is registered under GET_CONFIGURATION through a provider that reads the field on each call,
 * and getConfig returns the same object. Validation runs before defaults, and both run before
 * applyConfig hands the config on.
 */
package com.netease.triton.modules.configuration;

import static unnamed.ModuleSuidKeys.keyFactory;

import androidx.annotation.VisibleForTesting;

import com.netease.android.extension.timingschedule.alarm.AlarmTimingSchedule;
import com.netease.android.extension.timingschedule.never.NeverTimingSchedule;

import unnamed.AlphaDetectionStrategy;
import unnamed.BaseModule;
import unnamed.CollectionUtils3;
import unnamed.ConfigListener.ConfigSource;
import unnamed.ConfigProvider3;
import unnamed.ModuleSuidKeys.SuidKeys;
import unnamed.ProxyHolder;
import unnamed.PublicDnsServers;
import unnamed.Request2;
import unnamed.ResourceKey;
import unnamed.ResultProvider;
import unnamed.TickScheduler;
import unnamed.TritonConfig;
import unnamed.TritonHelper;

public class ConfigurationModule extends BaseModule<TritonConfig> implements ConfigProvider3 {
    private TritonConfig config;

    //region -------------------ModuleBusiness--------------------
    @Override
    protected void onModuleLaunch(final Request2 request, ConfigSource<TritonConfig> configSource) throws Exception {
        if (keyFactory.isDebugEnabled()) {
            keyFactory.info("[ConfigurationModule]onModuleLaunch...");
        }
        // On a non-cold request an existing copy is kept, so defaults applied earlier stay in
        // place; a null field forces a copy even on a warm request.
        if (Request2.COLD == request || config == null) {
            config = configSource.getConfig().clone();  // 这一句保证之后的修改不会改到相关数据
        }
        if (keyFactory.isDebugEnabled()) {
            keyFactory.info("[ConfigurationModule]Real config: " + config);
        }

        // Any negative value throws IllegalArgumentException here, which aborts the launch before
        // anything is registered or applied.
        validateConfig(config);
        applyDefaults(config);
        // The provider returns the field rather than a captured value, so it reflects whatever
        // config holds at the moment it is called.
        getServiceKeeperController().register(new ProxyHolder<TritonConfig>(SuidKeys.GET_CONFIGURATION, new ResultProvider<TritonConfig>() {
            @Override
            public TritonConfig call() {
                return config;
            }
        }));
        configSource.applyConfig(request, config);
    }

    /**
     * Throws on the first failing check, in the order shown; zero passes every numeric check
     * because only values below zero are rejected.
     */
    @VisibleForTesting
    protected void validateConfig(TritonConfig config) {
        if (TritonHelper.getContext() == null) {
            throw new IllegalArgumentException("Context is null!");
        }

        if (config.getConnectTimeout() < 0) {
            throw new IllegalArgumentException("Network status cache time can not be negative!");
        }

        if (config.getPingInterval() < 0) {
            throw new IllegalArgumentException("Ping timeout can not be negative!");
        }

        if (config.getReadTimeout() < 0) {
            throw new IllegalArgumentException("Ping cache time can not be negative!");
        }

        if (config.getRetryInterval() < 0) {
            throw new IllegalArgumentException("Socket timeout can not be negative!");
        }

        if (config.getDnsTimeout() < 0) {
            throw new IllegalArgumentException("Socket cache time can not be negative!");
        }
    }

    @VisibleForTesting
    protected void applyDefaults(TritonConfig config) {
        // In debug mode a missing schedule gets an alarm schedule built with two 3000 ms values;
        // an existing schedule is kept as is.
        if (config.isDebug()) {
            if (config.getHttpDns() == null) {
                config.setHttpDns(new AlarmTimingSchedule(TritonHelper.getContext(),
                        3000L,
                        3000L,
                        "ACTION_TRITON_ALARM_TIMING_SCHEDULE"));
            }
        } else {
            // Outside debug mode any schedule other than NeverTimingSchedule is replaced.
            // Replacing a non-null schedule is logged as an error naming its class, while a null
            // one is replaced silently.
            TickScheduler realTickScheduler = config.getHttpDns();
            if (!(realTickScheduler instanceof NeverTimingSchedule)) {
                config.setHttpDns(new NeverTimingSchedule());
                if (realTickScheduler != null) {
                    keyFactory.error("[ConfigurationModule]TimingSchedule is downgrade to NeverTimingSchedule from "
                            + realTickScheduler.getClass().getSimpleName() + " due to the config of realtimeDetection is false!");
                }
            }
        }

        // An empty or missing host list falls back to the public DNS server list.
        if (CollectionUtils3.isEmpty(config.getHosts())) {
            config.setHosts(PublicDnsServers.getPublicDnsServers());
        }

        if (config.getReporter() == null) {
            config.setReporter(new AlphaDetectionStrategy());
        }
    }
    //endregion

    @Override
    public TritonConfig getConfig() {
        return config;
    }

    @Override
    protected ResourceKey getModuleKey() {
        return SuidKeys.MODULE_CONFIGURATION;
    }
}
