// Stand-in for the RTC SDK's NERtcVideoWatermarkConfig (com.netease.lava.nertc.sdk.watermark): a watermark on the sent
// video: image, text or timestamp.
package com.netease.lava.nertc.sdk.watermark;

public class NERtcVideoWatermarkConfig {
    public WatermarkType watermarkType;
    public NERtcVideoWatermarkImageConfig imageWatermark;
    public NERtcVideoWatermarkTextConfig textWatermark;
    public NERtcVideoWatermarkTimestampConfig timestampWatermark;
    public enum WatermarkType {
        kNERtcWatermarkTypeImage, kNERtcWatermarkTypeText, kNERtcWatermarkTypeTimestamp
    }

    /** The watermark of the given type is there. */
    public boolean isValid() {
        if (watermarkType == null) {
            return false;
        }
        switch (watermarkType) {
            case kNERtcWatermarkTypeImage:
                return imageWatermark != null;
            case kNERtcWatermarkTypeText:
                return textWatermark != null;
            default:
                return timestampWatermark != null;
        }
    }
}
