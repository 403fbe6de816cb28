/*
 * Loads a native library through the loadSoInvoker in MonitorManager's common config. It returns
 * true on success. If any Throwable is raised, it prints and logs the stack trace and returns
 * false.
 */
package unnamed

import android.util.Log
import com.kwai.koom.base.MonitorManager

object SoMonitorReporter {
    @JvmStatic
    fun reportSo(soName: String): Boolean {
        return try {
            MonitorManager.commonConfig.loadSoInvoker.invoke(soName)
            true
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            MonitorLogger.logDebug("MonitorSo", throwable.message + "\n" + Log.getStackTraceString(throwable))
            false
        }
    }
}
