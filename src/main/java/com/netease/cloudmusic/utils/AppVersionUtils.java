package com.netease.cloudmusic.utils;

import android.content.Context;

/**
 * The app's version as the package manager reports it, and the OS version.
 */
public class AppVersionUtils {
    public static int getAppVersionCode(Context context) {
        return NeteaseMusicUtils.getAppVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        return NeteaseMusicUtils.getAppVersionName(context);
    }

    public static String getAppVersionNameWithBuildVersion(Context context) {
        return NeteaseMusicUtils.getAppVersionNameWithBuildVersion(context);
    }

    /**
     * The version name with the last digit of the version code, such as "1.2.0.3".
     */
    public static String getAppVersionNameWithShortBuildVersion(Context context) {
        return getAppVersionName(context) + "." + (getAppVersionCode(context) % 10);
    }

    public static String getOSVersion() {
        return NeteaseMusicUtils.getOSVersion();
    }
}
