package com.netease.cloudmusic.network;

import com.netease.cloudmusic.core.icustomconfig.ICustomConfig;

import unnamed.ServiceFacade;

/**
 * Features of the network layer that the main app's custom config can turn off under
 * "feature"/key. A feature that is not set, or no custom config service, stays enabled.
 */
public class FeatureConfig {

    public boolean isEnabled(String key) {
        ICustomConfig config = ServiceFacade.getService(ICustomConfig.class);
        return config == null || !Boolean.FALSE.equals(config.getMainAppCustomConfig(true, "feature", key));
    }
}
