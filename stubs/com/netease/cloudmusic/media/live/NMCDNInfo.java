// Stand-in for the media live SDK's NMCDNInfo (com.netease.cloudmusic.media.live): one CDN address of a push stream
// as the probe lists it, with the CDN's name, its serial, priority and the time it took.
package com.netease.cloudmusic.media.live;

public class NMCDNInfo {
    public String url;
    public String cdnType;
    public long useTime;
    public int priority;
    public long sn;
}
