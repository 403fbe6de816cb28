package com.netease.appservice.network.apm;

import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.network.apm.AbsApmConfig;

import unnamed.AppConfig2;
import unnamed.ServiceFacade;

/**
 * The app's network APM configuration: the agent reports under the app's product key and the
 * logged-in user's id.
 */
public class NApmConfig extends AbsApmConfig {

    private static final NApmConfig INSTANCE = new NApmConfig();

    public static NApmConfig getInstance() {
        return INSTANCE;
    }

    private NApmConfig() {
    }

    @Override
    protected String getProductKey() {
        return AppConfig2.productName;
    }

    @Override
    protected String getUserIdString() {
        ISession session = ServiceFacade.getService(ISession.class);
        return session == null ? "" : session.getStrUserId();
    }

    @Override
    protected boolean isDiagnoseEnabled() {
        return false;
    }
}
