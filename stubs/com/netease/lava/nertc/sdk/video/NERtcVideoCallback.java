// Stand-in for the RTC SDK's NERtcVideoCallback (com.netease.lava.nertc.sdk.video): sees each captured video frame
// before it is sent; returns true when it changed the frame.
package com.netease.lava.nertc.sdk.video;

public interface NERtcVideoCallback {
    boolean onVideoCallback(NERtcVideoFrame frame);
}
