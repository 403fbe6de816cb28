// Stand-in for the AMap location SDK (com.amap.api.location): a location service; not reachable here, so no location is known.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private AMapLocationClient() {
    }

    /** Records that the privacy policy was shown to the user (and whether it names this SDK). */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
