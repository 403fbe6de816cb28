/*
 * Checks whether the app's own package has been granted a given permission, using the package
 * manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PermissionUtils {

    /**
     * @param context    Context
     * @param permission 权限名称
     * @return boolean 是否有权限
     * @description 判断是否有某个权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // A null context, or a null or empty permission name, is reported as not granted.
        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        // The check uses the package name from the context's application info; a null package
        // manager also yields false.
        return packageManager != null && packageManager
                .checkPermission(permission, context.getApplicationInfo().packageName) == PackageManager.PERMISSION_GRANTED;
    }
}
