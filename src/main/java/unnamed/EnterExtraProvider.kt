package unnamed

import android.os.Build
import com.netease.cloudmusic.utils.DeviceInfoUtils

/**
 * The client's state reported once a room is entered: device model, system version and the
 * network type at the time of entering.
 */
object EnterExtraProvider {

    fun collect(): Map<String, String> {
        return mapOf(
            "model" to (Build.MODEL ?: ""),
            "osVersion" to Build.VERSION.RELEASE,
            "network" to DeviceInfoUtils.getNetworkType(DeviceInfoUtils.getNetworkInfo())
        )
    }
}
