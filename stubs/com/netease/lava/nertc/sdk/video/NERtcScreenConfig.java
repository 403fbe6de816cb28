// Stand-in for the RTC SDK's NERtcScreenConfig (com.netease.lava.nertc.sdk.video): the screen share video's encoding.
package com.netease.lava.nertc.sdk.video;

public class NERtcScreenConfig extends NERtcEncodeConfig {
    public NERtcSubStreamContentPrefer contentPrefer = NERtcSubStreamContentPrefer.CONTENT_PREFER_MOTION;
    public enum NERtcSubStreamContentPrefer {
        CONTENT_PREFER_MOTION, CONTENT_PREFER_DETAILS
    }
}
