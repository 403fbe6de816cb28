package unnamed

import com.netease.cloudmusic.utils.AppUtils

/**
 * This is a fixed policy. Every file uses strategy type 6 (MMKV only), no file data is moved, and
 * monitoring is always off.
 */
class DebugLogPolicy : LogPolicyBase() {
    override fun getFileVersion(fileName: String): Int {
        return 6
    }

    override fun isLoggerEnabled(): Boolean {
        return AppUtils.isAppDebug()
    }

    override fun isMonitorEnabled(): Boolean {
        return false
    }

    override fun needTransfer(fileName: String): Boolean {
        return false
    }
}
