// Stand-in for the media SDK's XiaoMiKTVHelper (com.netease.cloudmusic.media.record.utils): drives the karaoke (in-ear
// monitor) feature of Xiaomi phones. Here no device supports it; the helper keeps the values it is given.
package com.netease.cloudmusic.media.record.utils;

import android.content.Context;

public class XiaoMiKTVHelper {
    private int micVolParam;
    private int playFeedbackParam;
    private boolean opened;

    public XiaoMiKTVHelper(Context context) {
    }

    public boolean isDeviceSupportKaraoke() {
        return false;
    }

    public void openKTVDevice() {
        opened = true;
    }

    public void closeKTVDevice() {
        opened = false;
    }

    public void setMicVolParam(int value) {
        micVolParam = value;
    }

    public void setPlayFeedbackParam(int value) {
        playFeedbackParam = value;
    }
}
