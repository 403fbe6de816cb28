package unnamed

import com.netease.cloudmusic.utils.AppUtils

class LogFilter : LogPolicyBase() {
    override fun getPriority(fileName: String) = 5
    override fun isFileAllowed(fileName: String) = true
    override fun isDebugEnabled() = AppUtils.isAppDebug()
    override fun isEnabled() = true
}
