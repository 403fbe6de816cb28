// Stand-in for the RTC SDK's NERtcCallbackEx (com.netease.lava.nertc.sdk): more of the engine's events: mutes,
// connection state, mixing, a remote user's first video frame.
package com.netease.lava.nertc.sdk;

public interface NERtcCallbackEx extends NERtcCallback {
    void onUserAudioMute(long uid, boolean muted);

    void onUserVideoMute(long uid, boolean muted);

    /** The first video frame of user uid is decoded, width x height px. */
    void onFirstVideoFrameDecoded(long uid, int width, int height);

    /** state: 1 disconnected, 2 connecting, 3 connected, 4 reconnecting, 5 failed. */
    void onConnectionStateChanged(int state, int reason);

    void onAudioMixingStateChanged(int reason);

    void onAudioEffectFinished(int effectId);
}
