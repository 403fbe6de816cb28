package com.netease.nepreload.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.DeviceInfoUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * The device facts the preload SDK puts in its reports: device id, network type ("WIFI", "2G",
 * "3G", "4G", "5G" or "NULL"), carrier name and an id of this app session.
 */
public class DeviceInfoManager {
    private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();

    private final String sessionId = UUID.randomUUID().toString();

    public static DeviceInfoManager getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return DeviceInfoUtils.getDeviceID();
    }

    public String getNetworkType() {
        return DeviceInfoUtils.getNetworkType().toUpperCase(Locale.US);
    }

    /**
     * The carrier's name, or null when the device has no telephony service.
     */
    public String getIsp() {
        TelephonyManager manager = (TelephonyManager) ApplicationWrapper.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? null : manager.getNetworkOperatorName();
    }

    /**
     * Fixed for the life of the process, so all reports of one run share it.
     */
    public String getSessionId() {
        return sessionId;
    }
}
