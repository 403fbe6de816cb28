/*
 * Shows an easypermissions rationale dialog on a FragmentManager that the subclass supplies, and
 * skips the request when a dialog is already attached under the same tag.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Shows the permission rationale dialog through the host's FragmentManager.
 */
public abstract class PermissionRationaleHelper<T> extends PermissionHelper<T> {

    public PermissionRationaleHelper(@NonNull T host) {
        super(host);
    }

    public abstract FragmentManager getFragmentManager();

    @Override
    public void showRequestPermissionRationale(
            @NonNull String positiveButton,
            @NonNull String negativeButton,
            @NonNull String rationale,
            @StyleRes int theme,
            int requestCode,
            @NonNull String... perms) {

        FragmentManager fm = getFragmentManager();
        // The lookup and the show use the same tag, so a second call while the dialog is present
        // returns early instead of stacking another dialog.
        Fragment fragment = fm.findFragmentByTag("RationaleDialogFragmentCompat");

        if (fragment instanceof RationaleDialogFragmentCompat) {
            Log.d("BSPermissionsHelper", "Found existing fragment, not showing rationale.");
            return;
        }

        // showAllowingStateLoss lets the dialog be added even after the host's state is saved,
        // where a plain commit would throw.
        RationaleDialogFragmentCompat
                .newInstance(positiveButton, negativeButton, rationale, theme,
                        requestCode, perms)
                .showAllowingStateLoss(fm, "RationaleDialogFragmentCompat");
    }
}
