/*
 * Static helpers for runtime permission checks and for a flag persisted in the main preferences.
 * hasAllPermissions passes the list through filterPermissions and asks PermissionChecker2 about
 * what remains, so entries dropped by the filter are never checked.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.CommonPreferenceUtils;
import com.netease.cloudmusic.utils.CompatibleUtils;

import java.util.Iterator;
import java.util.List;

public class PhonePermissionUtils {

    /**
     * Removes empty entries (and READ_PHONE_STATE on Android Q and up) from the list in place.
     */
    @Nullable
    public static String[] filterPermissions(List<String> neededPermissions) {
        // Null or empty input gives null rather than an empty array. The caller's list must
        // support Iterator.remove, since it is changed in place.
        if (neededPermissions != null && !neededPermissions.isEmpty()) {
            Iterator<String> iterator = neededPermissions.iterator();

            while (iterator.hasNext()) {
                String permission = iterator.next();
                if (permission != null && !permission.isEmpty()) {
                    if (permission.equals("android.permission.READ_PHONE_STATE") && CompatibleUtils.isQAndUp()) {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }

            // This array may be empty when every entry was removed.
            String[] result = new String[neededPermissions.size()];
            neededPermissions.toArray(result);
            return result;
        } else {
            return null;
        }
    }

    public static boolean hasAllPermissions(List<String> permission) {
        ApplicationWrapper context = ApplicationWrapper.getInstance();
        String[] permissionArray = filterPermissions(permission);
        // Nothing left to check counts as granted; [READ_PHONE_STATE] on Android Q and up filters
        // to empty and returns true.
        return permissionArray != null && permissionArray.length != 0 ? PermissionChecker2.hasPermissions(context, permissionArray) : true;
    }

    public static boolean needsLoadingPermission() {
        SharedPreferences mainPreference = CommonPreferenceUtils.getMainPreference();
        // Defaults to true when the key has never been written.
        return mainPreference.getBoolean("needRequestLoadingPermission", true);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return PermissionChecker2.hasPermissions(context, "android.permission.READ_PHONE_STATE");
    }

    @SuppressLint({"ApplySharedPref"})
    public static void setNeedsLoadingPermission(boolean needsLoadingPermission) {
        SharedPreferences mainPreference = CommonPreferenceUtils.getMainPreference();
        SharedPreferences.Editor editor = mainPreference.edit();
        // commit writes synchronously on the calling thread; the ApplySharedPref lint, which flags
        // commit, is suppressed above.
        editor.putBoolean("needRequestLoadingPermission", needsLoadingPermission).commit();
    }
}
