// Stand-in for the RTC SDK's NERtcLiveStreamImageInfo (com.netease.lava.nertc.sdk.live): a picture placed on the CDN
// push's canvas.
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamImageInfo {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
}
