// Stand-in for the media SDK's MediaParams (com.netease.cloudmusic.media.record.utils): the SDK's shared settings, the
// push's video size, the beauty level and the app context.
package com.netease.cloudmusic.media.record.utils;

import android.content.Context;

public class MediaParams {
    public static int videoWidth = 540;
    public static int videoHeight = 960;
    public static int beautyLevel;
    public static Context context;
}
