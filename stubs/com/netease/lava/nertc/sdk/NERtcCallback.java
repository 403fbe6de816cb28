// Stand-in for the RTC SDK's NERtcCallback (com.netease.lava.nertc.sdk): the engine's events about the channel and its
// users.
package com.netease.lava.nertc.sdk;

public interface NERtcCallback {
    /** result 0: joined channelId as uid, elapsed ms after the call. */
    void onJoinChannel(int result, long channelId, long elapsed, long uid);

    void onLeaveChannel(int result);

    void onUserJoined(long uid);

    void onUserLeave(long uid, int reason);

    void onUserAudioStart(long uid);

    void onUserAudioStop(long uid);

    void onUserVideoStart(long uid, int maxProfile);

    void onUserVideoStop(long uid);

    void onDisconnect(int reason);

    void onClientRoleChange(int oldRole, int newRole);
}
