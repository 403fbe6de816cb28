/*
 * A room-entry callback that shows a not-on-Wi-Fi toast when the device is on mobile data. It then
 * always passes the request to start, so the warning never blocks entry.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.utils.DeviceInfoUtils
import com.netease.cloudmusic.utils.ToastHelper

class MobileNetworkEnterGuard(
    private val context: FragmentActivity,
    private val start: (EnterRequest) -> Unit,
    private val end: ValueProvider<Unit>
) :
    EnterRoomCallback {
    override fun onEnterRoom(isOrigin: Boolean, meta: EnterRequest) {
        if (DeviceInfoUtils.isMobileNetwork()) {
            ToastHelper.showToast(R.string.common_notOnWifi)
        }
        start(meta)
    }

}
