// Stand-in for the RTC SDK's NERtcVideoCorrectionConfiguration (com.netease.lava.nertc.sdk): the corners of the
// picture area to straighten.
package com.netease.lava.nertc.sdk;

import android.graphics.PointF;

public class NERtcVideoCorrectionConfiguration {
    public PointF topLeft;
    public PointF topRight;
    public PointF bottomLeft;
    public PointF bottomRight;
    public float canvasWidth;
    public float canvasHeight;
    public boolean enableMirror;
}
