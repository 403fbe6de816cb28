/*
 * Finds and caches the current process name. It tries Application.getProcessName on API 28 and
 * above, then ActivityThread.currentProcessName through reflection, then /proc/<pid>/cmdline, and
 * returns "unknown" when all are empty. isMainProcess compares that name with the application's
 * package name.
 */
package unnamed

import android.app.Application
import android.os.Build
import android.text.TextUtils
import com.netease.cloudmusic.common.ApplicationWrapper
import java.io.File

object ProcessNameResolver {
    /**
     * Holds the last lookup result; while it is null or empty, every call tries all sources again.
     */
    private var cachedProcessName: String? = null

    private val nameFromApplication: String?
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                Application.getProcessName()
            else
                null
        }

    private val nameFromActivityThread: String?
        get() {
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val declaredMethod = activityThreadClass.getDeclaredMethod("currentProcessName")
                // currentProcessName is static, so it is invoked with a null receiver; any failure
                // is printed and yields null.
                declaredMethod.isAccessible = true
                val processName = declaredMethod.invoke(null)
                return processName as? String
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return null
        }

    private val nameFromCmdline: String?
        get() {
            var cmdline: String? = null
            try {
                val cmdLine = File("/proc/" + android.os.Process.myPid() + "/cmdline")
                // Spaces and NUL characters are trimmed from both ends of the file's text; a read
                // failure is printed and leaves null.
                cmdline = cmdLine.readText().trim(' ', '\u0000');
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return cmdline
        }

    /**
     * 获取进程名
     */
    fun getProcessName(): String {
        if (!TextUtils.isEmpty(cachedProcessName))
            return cachedProcessName!!

        cachedProcessName = nameFromApplication
        if (!TextUtils.isEmpty(cachedProcessName))
            return cachedProcessName!!

        cachedProcessName = nameFromActivityThread
        if (!TextUtils.isEmpty(cachedProcessName))
            return cachedProcessName!!

        cachedProcessName = nameFromCmdline
        return if (!TextUtils.isEmpty(cachedProcessName)) cachedProcessName!! else "unknown"
    }

    /**
     * 判断是否是主进程
     */
    fun isMainProcess() = ApplicationWrapper.getInstance().packageName == getProcessName()

}
