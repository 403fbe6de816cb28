// Stand-in for the device id SDK's NEDeviceID (com.netease.is.deviceid): ids of this device: the local id is the
// Android id; no Wi-Fi MAC can be read (empty).
package com.netease.is.deviceid;

import android.content.Context;
import android.provider.Settings;

public final class NEDeviceID {
    private NEDeviceID() {
    }

    public static String getLocalID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Android hides the MAC address from apps; empty. */
    public static String getWifi(Context context) {
        return "";
    }
}
