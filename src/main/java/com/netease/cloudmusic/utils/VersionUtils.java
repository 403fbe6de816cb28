/*
 * Reads the app's version code and name from the package manager once, caches them, and appends
 * BuildInfo.buildVersion to the name in full or shortened form.
 */
package com.netease.cloudmusic.utils;

import android.content.Context;

import unnamed.BuildInfo;

public class VersionUtils {

    private static final int SHORT_BUILD_VERSION_LENGTH = 6;
    /**
     * -1 and null mean not yet read; a failed lookup returns 0 or an empty string without caching,
     * so the next call tries again.
     */
    private static int sVersionCode = -1;
    private static String sVersionName = null;

    public static int getAppVersionCode(Context context){
        if (sVersionCode != -1){
            return sVersionCode;
        }
        try {
            return sVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getAppVersionName(Context context) {
        if (sVersionName != null) {
            return sVersionName;
        }
        try {
            return sVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Keeps only the last six characters of a build version longer than six, so 1234567890 gives
     * name.567890. Shorter or null versions use the full form, where null appends the text null.
     */
    public static String getAppVersionNameWithShortBuildVersion(Context context) {
        String buildVersion = BuildInfo.buildVersion;
        if (buildVersion != null && buildVersion.length() > SHORT_BUILD_VERSION_LENGTH) {
            String versionName = getAppVersionName(context);
            return versionName + "." + buildVersion.substring(buildVersion.length() - SHORT_BUILD_VERSION_LENGTH);
        }
        return getAppVersionNameWithBuildVersion(context);
    }

    public static String getAppVersionNameWithBuildVersion(Context context) {
        return getAppVersionName(context) + "." + BuildInfo.buildVersion;
    }

    /**
     * A null build version, or one that is not a plain decimal long, gives 0.
     */
    public static long getBuildVer(Context context) {
        try {
            return Long.parseLong(BuildInfo.buildVersion);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
