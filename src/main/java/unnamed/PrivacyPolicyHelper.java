/*
 * Reads and stores whether the privacy policy is checked, under CHECK_PRIVACY_KEY in the main
 * preferences.
 */
package unnamed;

import com.netease.cloudmusic.utils.CommonPreferenceUtils;

public class PrivacyPolicyHelper {
    private static final String CHECK_PRIVACY_KEY = "CHECK_PRIVACY_KEY";

    public static boolean isPrivacyChecked() {
        boolean firstOpenApp = CommonPreferenceUtils.getMainPreference().getBoolean("firstOpenApp", true);
        // If the key was never saved, the answer is the inverse of firstOpenApp. On a fresh
        // install firstOpenApp defaults to true, giving false; if firstOpenApp was saved as false,
        // the answer is true.
        boolean defaultValue = !firstOpenApp;
        return CommonPreferenceUtils.getMainPreference().getBoolean(CHECK_PRIVACY_KEY, defaultValue);
    }

    public static void setPrivacyChecked(boolean checked) {
        // commit writes synchronously; its boolean result is ignored.
        CommonPreferenceUtils.getMainPreference().edit().putBoolean(CHECK_PRIVACY_KEY, checked).commit();
    }
}
