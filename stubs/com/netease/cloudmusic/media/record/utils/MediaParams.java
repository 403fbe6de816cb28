// Stand-in for the media SDK's MediaParams (com.netease.cloudmusic.media.record.utils): the SDK's shared settings, the
// push's video size, the beauty level, the app context and the screen orientation.
package com.netease.cloudmusic.media.record.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;

public class MediaParams {
    public static int videoWidth = 540;
    public static int videoHeight = 960;
    public static int beautyLevel;
    public static Context context;
    public static int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
}
