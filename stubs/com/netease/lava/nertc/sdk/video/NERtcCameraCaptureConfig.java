// Stand-in for the RTC SDK's NERtcCameraCaptureConfig (com.netease.lava.nertc.sdk.video): the size and rotation of
// camera capture.
package com.netease.lava.nertc.sdk.video;

public class NERtcCameraCaptureConfig {
    public int captureWidth;
    public int captureHeight;
    public NERtcCaptureExtraRotation extraRotation = NERtcCaptureExtraRotation.kNERtcCaptureExtraRotationDefault;
    /** Extra clockwise rotation in steps of 90 degrees. */
    public enum NERtcCaptureExtraRotation {
        kNERtcCaptureExtraRotationDefault, kNERtcCaptureExtraRotationClockWise90, kNERtcCaptureExtraRotation180, kNERtcCaptureExtraRotationAntiClockWise90
    }
}
