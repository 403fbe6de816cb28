package unnamed

import com.netease.cloudmusic.utils.AppUtils

/**
 * This is a fixed policy. Every file logs at level 6, no file is excluded, and remote logging is
 * always off.
 */
class DebugLogPolicy : LogPolicyBase() {
    override fun getFileLogLevel(fileName: String): Int {
        return 6
    }

    override fun isDebugBuild(): Boolean {
        return AppUtils.isAppDebug()
    }

    override fun isRemoteLogEnabled(): Boolean {
        return false
    }

    override fun isFileExcluded(fileName: String): Boolean {
        return false
    }
}
