// Stand-in for the security SDK's WatchMan (com.netease.mobsec): device risk tokens. They come from the maker's
// security server, which cannot be had here: init succeeds (it is local), the device id is the Android id, and every
// token request answers code 503 with an empty token.
package com.netease.mobsec;

import android.content.Context;
import android.provider.Settings;

public final class WatchMan {
    /** The answer to a token request: no security server. */
    public static final int NO_SERVICE = 503;

    private static Context context;
    private static String customTrackId;

    private WatchMan() {
    }

    /** The callback hears at once, on the calling thread. */
    public static void init(Context appContext, String productId, WatchManConf conf, InitCallback callback) {
        context = appContext.getApplicationContext();
        callback.onResult(200, "ok");
    }

    public static void setCustomTrackId(String trackId) {
        customTrackId = trackId;
    }

    public static String getDeviceId() {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void getToken(int timeoutMills, GetTokenCallback callback) {
        callback.onResult(NO_SERVICE, "no security service in this build", "");
    }
}
