package com.netease.cloudmusic.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.netease.cloudmusic.common.ApplicationWrapper;

/**
 * The mobile carrier of the device's SIM card.
 */
public class MobileOperatorUtils {
    /**
     * The SIM's carrier name, or "" when there is no telephony service or no SIM.
     */
    public static String getSimOperatorName() {
        TelephonyManager tm = (TelephonyManager) ApplicationWrapper.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm != null ? tm.getSimOperatorName() : null;
        return name != null ? name : "";
    }
}
