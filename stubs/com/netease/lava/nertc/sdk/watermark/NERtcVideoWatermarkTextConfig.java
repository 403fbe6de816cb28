// Stand-in for the RTC SDK's NERtcVideoWatermarkTextConfig (com.netease.lava.nertc.sdk.watermark): a text watermark.
package com.netease.lava.nertc.sdk.watermark;

public class NERtcVideoWatermarkTextConfig {
    public String content;
    public String fontNameOrPath;
    public int fontColor;
    public int fontSize;
    public float wmAlpha = 1;
    public int wmWidth;
    public int wmColor;
    public int wmHeight;
    public int offsetX;
    public int offsetY;
}
