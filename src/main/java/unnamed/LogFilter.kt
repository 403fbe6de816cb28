/*
 * Log policy: file version 5, transfer and monitoring always on, logger only in debug builds.
 */
package unnamed

import com.netease.cloudmusic.utils.AppUtils

class LogFilter : LogPolicyBase() {
    override fun getFileVersion(fileName: String) = 5
    override fun needTransfer(fileName: String) = true
    override fun isLoggerEnabled() = AppUtils.isAppDebug()
    override fun isMonitorEnabled() = true
}
