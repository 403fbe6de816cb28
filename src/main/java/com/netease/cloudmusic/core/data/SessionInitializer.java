/*
 * Registers a new SessionImpl under ISession in ServiceFacade, so ISession lookups such as
 * ApmCommonParams' user id find it.
 */
package com.netease.cloudmusic.core.data;

import com.netease.cloudmusic.core.ISession;

import unnamed.ServiceFacade;

public class SessionInitializer {
    public static void registerSession() {
        ServiceFacade.registerService(ISession.class, new SessionImpl());
    }
}
