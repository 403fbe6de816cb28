/*
 * Reads the API and CDN HTTPS switches from the main shared preferences, and each is false when
 * unset. Only the API switch has a setter, which commits synchronously on the calling thread.
 */
package unnamed;

import com.netease.cloudmusic.utils.CommonPreferenceUtils;

public class HttpsPreferences {

    public static void setApiHttpsEnabled(boolean enable) {
        CommonPreferenceUtils.getMainPreference().edit().putBoolean("enableAPIHttps", enable).commit();
    }

    public static boolean isApiHttpsEnabled() {
        return CommonPreferenceUtils.getMainPreference().getBoolean("enableAPIHttps", false);
    }

    public static boolean isCdnHttpsEnabled() {
        return CommonPreferenceUtils.getMainPreference().getBoolean("enableCDNHttps", false);
    }
}
