// Stand-in for the RTC SDK's NERtcVideoWatermarkImageConfig (com.netease.lava.nertc.sdk.watermark): an image
// watermark.
package com.netease.lava.nertc.sdk.watermark;

import java.util.ArrayList;

public class NERtcVideoWatermarkImageConfig {
    public float wmAlpha = 1;
    public int wmWidth;
    public int wmHeight;
    public int offsetX;
    public int offsetY;
    public ArrayList<String> imagePaths;
    public int fps;
    public boolean loop;
}
