package com.netease.cloudmusic.core.fcm;

/**
 * Receives the FCM registration token that FcmHelper.fetchToken fetched.
 */
public interface TokenCallback {
    void onTokenReceived(String token);
}
