// Stand-in for the RTC SDK's NERtcPreDecodeObserver (com.netease.lava.nertc.sdk.predecoder): sees received media
// frames before decoding.
package com.netease.lava.nertc.sdk.predecoder;

public interface NERtcPreDecodeObserver {
    void onFrame(NERtcPreDecodeFrameInfo info);
}
