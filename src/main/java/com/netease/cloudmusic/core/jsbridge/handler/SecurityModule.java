package com.netease.cloudmusic.core.jsbridge.handler;

import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher;

import unnamed.HandlerRegistry2;

/**
 * The bridge's "security" module. It serves no method of its own yet, so each call is answered 404.
 */
public class SecurityModule extends HandlerRegistry2 {

    public SecurityModule(JSBridgeDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    protected void registerHandlers() {
    }
}
