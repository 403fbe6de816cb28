/*
 * Base for share targets: share runs common checks before handing off to the subclass's doShare,
 * and isInstalled lets subclasses test whether any of several packages is present on the device.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.netease.cloudmusic.utils.ToastHelper;

public abstract class BaseShareChannel implements ShareChannel {
    private StringConfig shareParams;
    private String packageName;

    public BaseShareChannel(StringConfig shareParams) {
        this.shareParams=shareParams;
    }

    /**
     * Returns true at the first package the PackageManager knows; a null context or a null or
     * empty list gives false.
     */
    protected boolean isInstalled(Context context, String... pkgs) {
        if (context == null || pkgs == null || pkgs.length == 0) {
            return false;
        }

        final PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < pkgs.length; i++) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(pkgs[i], 0);
                if (info != null) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is logged and the loop moves on; for example, with ("a", "b")
                // and only "b" present, "a" is logged and true is returned for "b".
                Log.w(getClass().toString(), e.toString());
            }
        }
        return false;
    }

    public void setPackageName(String packageName) {
        this.packageName=packageName;
    }

    public final String getPackageName() {
        return packageName;
    }

    public abstract boolean isSupported(Context context);

    /**
     * No-op hook that subclasses may override.
     */
    public void reset(){

    }

    protected abstract void doShare(Activity activity, ShareContent2 shareContent);

    /**
     * Steps run in this order: null activity, isAvailable, validate, isSupported, then doShare.
     * Returns true only when doShare was called.
     */
    public final boolean share(Activity activity, ShareContent2 shareContent) {
        if (activity == null) {
            return false;
        }
        if (!isAvailable(activity)) {
            ToastHelper.showToast(activity.getString(ShareStrings.platformNotInstall, getTitle(activity)));
            return false;
        }
        // Short-circuits: when validation fails, isSupported is not called.
        if (!shareContent.validate() || !isSupported(activity)) {
            return false;
        }
        doShare(activity, shareContent);
        return true;
    }


}
