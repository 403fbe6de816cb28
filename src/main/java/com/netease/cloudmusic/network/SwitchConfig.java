package com.netease.cloudmusic.network;

import com.netease.cloudmusic.core.icustomconfig.ICustomConfig;

import unnamed.ServiceFacade;

/**
 * Kill switches of the network layer, read from the main app's custom config under
 * "switch"/key. A switch that is not set, or no custom config service, leaves the feature on.
 */
public class SwitchConfig {

    public boolean isDisabled(String key) {
        ICustomConfig config = ServiceFacade.getService(ICustomConfig.class);
        return config != null && Boolean.TRUE.equals(config.getMainAppCustomConfig(false, "switch", key));
    }
}
