package com.netease.cloudmusic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.cloudmusic.common.ApplicationWrapper;

/**
 * Preference files by name. Once SPTransferManager has a config that asks for it, a file comes
 * from the new KV store; otherwise it is a plain SharedPreferences file.
 */
public class CommonPreferenceUtils {
    private static final String MAIN_PREFERENCE = "com.netease.cloudmusic.preference";
    private static final String SETTING_PREFERENCE = "com.netease.cloudmusic.setting";

    public static SharedPreferences getPreference(String fileName) {
        return getPreference(fileName, false);
    }

    public static SharedPreferences getPreference(String fileName, boolean multiProcess) {
        if (SPTransferManager.INSTANCE.shouldTransferToNewPreference(fileName, multiProcess)) {
            SharedPreferences preferences = SPTransferManager.INSTANCE.getNewKVPreference(fileName, multiProcess);
            if (preferences != null) {
                return preferences;
            }
        }
        return getPreferenceUseOriginalSp(fileName, multiProcess);
    }

    /**
     * Always the platform's file, whatever the transfer config says.
     */
    public static SharedPreferences getPreferenceUseOriginalSp(String fileName, boolean multiProcess) {
        return ApplicationWrapper.getInstance().getSharedPreferences(fileName, multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public static SharedPreferences getMainPreference() {
        return getPreference(MAIN_PREFERENCE);
    }

    public static SharedPreferences getMultiProcessSettingPreference() {
        return getPreference(SETTING_PREFERENCE, true);
    }
}
