// Stand-in for the RTC SDK's NERtcLiveConfig (com.netease.lava.nertc.sdk.live): the audio encoding of a CDN push.
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveConfig {
    public int audioBitrate;
}
