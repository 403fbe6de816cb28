// Stand-in for the RTC SDK's NERtcLiveStreamUserTranscoding (com.netease.lava.nertc.sdk.live): where one user's stream
// sits on the CDN push's canvas.
package com.netease.lava.nertc.sdk.live;

public class NERtcLiveStreamUserTranscoding {
    public long uid;
    public boolean videoPush;
    public boolean audioPush;
    public NERtcLiveStreamVideoScaleMode adaption = NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit;
    public int x;
    public int y;
    public int width;
    public int height;
    public enum NERtcLiveStreamVideoScaleMode {
        kNERtcLsModeVideoScaleFit, kNERtcLsModeVideoScaleCropFill
    }
}
