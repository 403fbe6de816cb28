// Stand-in for the media SDK's VivoKTVHelper (com.netease.cloudmusic.media.record.utils): drives the karaoke (in-ear
// monitor) feature of vivo phones. Here no device supports it; the helper keeps the values it is given.
package com.netease.cloudmusic.media.record.utils;

import android.content.Context;

public class VivoKTVHelper {
    private static VivoKTVHelper instance;

    private int micVolParam;
    private int playFeedbackParam;
    private int customMode;
    private boolean opened;

    public static synchronized VivoKTVHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VivoKTVHelper();
        }
        return instance;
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

    public int getPlayFeedbackParam() {
        return playFeedbackParam;
    }

    public void setCustomMode(int mode) {
        customMode = mode;
    }
}
