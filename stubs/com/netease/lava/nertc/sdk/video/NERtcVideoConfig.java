// Stand-in for the RTC SDK's NERtcVideoConfig (com.netease.lava.nertc.sdk.video): the local camera video's size and
// encoding.
package com.netease.lava.nertc.sdk.video;

public class NERtcVideoConfig extends NERtcEncodeConfig {
    public int width;
    public int height;
    public int colorFormat;
    public int videoCropMode;
    public NERtcVideoMirrorMode mirrorMode = NERtcVideoMirrorMode.VIDEO_MIRROR_MODE_AUTO;
    public NERtcVideoOutputOrientationMode orientationMode = NERtcVideoOutputOrientationMode.VIDEO_OUTPUT_ORIENTATION_MODE_ADAPTATIVE;
    public enum NERtcVideoMirrorMode {
        VIDEO_MIRROR_MODE_AUTO, VIDEO_MIRROR_MODE_ENABLED, VIDEO_MIRROR_MODE_DISABLED
    }

    public enum NERtcVideoOutputOrientationMode {
        VIDEO_OUTPUT_ORIENTATION_MODE_ADAPTATIVE, VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_LANDSCAPE, VIDEO_OUTPUT_ORIENTATION_MODE_FIXED_PORTRAIT
    }
}
