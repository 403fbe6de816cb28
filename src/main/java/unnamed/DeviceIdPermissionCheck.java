/*
 * Reports that the phone-state permission is still needed only when no device ID is cached and the
 * application has not been granted READ_PHONE_STATE.
 */
package unnamed;

import androidx.core.content.PermissionChecker;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.statistic.SimpleStatisticStub;
import com.netease.cloudmusic.utils.DeviceInfoUtils;

public class DeviceIdPermissionCheck implements SimpleStatisticStub.PermissionGate {
    @Override
    public boolean isPermissionNeeded() {
        return !DeviceInfoUtils.isDeviceIDCached()
                && PermissionChecker.checkSelfPermission(ApplicationWrapper.getInstance(),
                "android.permission.READ_PHONE_STATE") != 0;
    }
}
