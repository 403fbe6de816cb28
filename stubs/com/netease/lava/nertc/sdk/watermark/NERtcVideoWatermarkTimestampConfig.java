// Stand-in for the RTC SDK's NERtcVideoWatermarkTimestampConfig (com.netease.lava.nertc.sdk.watermark): a timestamp
// watermark.
package com.netease.lava.nertc.sdk.watermark;

public class NERtcVideoWatermarkTimestampConfig {
    public String fontNameOrPath;
    public int fontColor;
    public int fontSize;
    public int wmColor;
    public float wmAlpha = 1;
    public int wmWidth;
    public int wmHeight;
    public int offsetX;
    public int offsetY;
}
