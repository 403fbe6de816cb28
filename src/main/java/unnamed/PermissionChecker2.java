package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Checks of runtime permissions: whether they are held, whether a request result grants them all,
 * and whether the system would show a rationale before asking again.
 */
public final class PermissionChecker2 {

    private PermissionChecker2() {
    }

    /** True when every result is PERMISSION_GRANTED; an empty result (a cancelled request) is not. */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAllGranted(int... grantResults) {
        return verifyPermissions(grantResults);
    }

    /** True when the context holds every one of the permissions. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return hasSelfPermissions(context, permissions);
    }

    public static boolean hasPermission(Context context, String permission) {
        return hasSelfPermissions(context, permission);
    }

    public static boolean checkPermission(Context context, String permission) {
        return hasSelfPermissions(context, permission);
    }

    public static boolean checkPermissions(Fragment fragment, String... permissions) {
        return hasSelfPermissions(fragment.getContext(), permissions);
    }

    /** No request is needed when every permission is already held. */
    public static boolean shouldSkipRequest(Context context, String... permissions) {
        return hasSelfPermissions(context, permissions);
    }

    /** True when the system would show a rationale for any of the permissions. */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldShowRequestPermissionRationale(Fragment fragment, String... permissions) {
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        return shouldShowRequestPermissionRationale(activity, permissions);
    }

    public static boolean shouldShowRationale(Fragment fragment, String... permissions) {
        return shouldShowRequestPermissionRationale(fragment, permissions);
    }
}
