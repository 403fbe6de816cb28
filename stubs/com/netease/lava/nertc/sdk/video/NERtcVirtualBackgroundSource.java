// Stand-in for the RTC SDK's NERtcVirtualBackgroundSource (com.netease.lava.nertc.sdk.video): what replaces the
// background behind the user.
package com.netease.lava.nertc.sdk.video;

public class NERtcVirtualBackgroundSource {
    public int backgroundSourceType;
    public int color;
    public String source;
    public int blur_degree;
}
