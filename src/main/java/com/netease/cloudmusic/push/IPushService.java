/*
 * Declares the push-service contract: registering and unregistering push, with a ToggleListener
 * passed on unregister, clearing and probing the launcher badge, reading the device token and its
 * type, and binding a user account. It also publishes two broadcast action strings.
 */
package com.netease.cloudmusic.push;

import com.netease.cloudmusic.INoProguard;

import unnamed.ToggleListener;

public interface IPushService extends INoProguard {
    public static final String BROADCAST_ACTIONS_PUSH_PAUSE_ACTION = "com.netease.cloudmusic.action.PUSH_PAUSE_ACTION";
    public static final String BROADCAST_ACTIONS_PUSH_RESUME_ACTION = "com.netease.cloudmusic.action.PUSH_RESUME_ACTION";

    void registerPush();

    void clearBadgeForEMUI8AndUp();

    boolean isSupportHuaweiBadge();

    void unRegisterPush(ToggleListener list);

    String getDeviceTokenType();

    String getDeviceToken();

    void setUserAccount(String account);
}
