/*
 * Finds the current process's name and whether it is the app's main process. getProcessName reads
 * /proc/<pid>/cmdline first and falls back to ActivityManager's running processes.
 * getCurrentProcessName and isMainProcess build on it. Nothing is cached, so each call reads the
 * name again.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.common.ApplicationWrapper
import java.io.FileInputStream

class ProcessUtils2 {

    companion object {

        fun processName(): String {
            return AppUtils.getCurrentProcessName()
        }

        fun isMainThread(): Boolean {
            // True only when called on the thread that runs the main Looper.
            return (Looper.getMainLooper().thread == Thread.currentThread())
        }

        /**
         * 获取当前进程名
         */
        fun getProcessName(): String? = getProcessName(ApplicationWrapper.getApplication())

        /**
         * 获取当前进程名
         */
        fun getProcessName(context: Context?): String? {
            val processName = readProcessCmdline()
            // An empty or unreadable cmdline leads to the ActivityManager lookup, which needs a
            // context.
            return if (TextUtils.isEmpty(processName)) {
                getProcessNameFromActivityManager(context)
            } else {
                processName
            }
        }

        /**
         * 通过读取/proc/pid/cmdline获得当前进程名
         *
         * @return The process name of the file or null on failure
         */
        private fun readProcessCmdline(): String? {
            val processNamePath = "/proc/" + android.os.Process.myPid() + "/cmdline"
            val buffer = ByteArray(1024)
            var len = 0
            var input: FileInputStream? = null
            try {
                input = FileInputStream(processNamePath)
                // A single read of up to 1024 bytes; if opening or reading throws, len stays 0 and
                // null is returned.
                len = input.read(buffer)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                input?.close()
            }
            var processName: String? = null
            if (len > 0) {
                // cmdline ends in NUL bytes, which are below space, so trimming removes them along
                // with whitespace.
                processName = String(buffer, 0, len).trim { it <= ' ' }
            }
            return processName
        }

        private fun getProcessNameFromActivityManager(context: Context?): String? {
            if (context == null) {
                return null
            }
            val pid = android.os.Process.myPid()
            var processName: String? = null
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (activityManager != null) {
                val appProcessList = activityManager.runningAppProcesses
                if (appProcessList != null) {
                    for (appProcess in appProcessList) {
                        // Takes the first entry whose pid matches; the result is null when none
                        // does or the list is unavailable.
                        if (appProcess != null && appProcess.pid == pid) {
                            processName = appProcess.processName
                            break
                        }
                    }
                }
            }
            return processName
        }

        /**
         * 获取当前进程名
         */
        fun getCurrentProcessName(): String? {
            var processName: String?
            if (isMainProcess()) {
                processName = "MainProcess"
            } else {
                // A secondary process keeps only the part from its first colon, so
                // com.example:push becomes :push; a name with no colon is returned whole, and an
                // unknown name becomes empty.
                processName = getProcessName() ?: ""
                if (!TextUtils.isEmpty(processName) && processName.contains(":")) {
                    val nameIndex = processName.indexOf(":")
                    processName = processName.substring(nameIndex)
                }
            }
            return processName
        }

        /**
         * 是否为主进程
         */
        fun isMainProcess(): Boolean = isMainProcess(ApplicationWrapper.getApplication())

        /**
         * 是否为主进程
         */
        fun isMainProcess(context: Context?): Boolean {
            val packageName = context?.packageName
            val processName: String? = getProcessName(context)
            // Matching ignores case; a null context gives a null package name and so returns
            // false.
            if (packageName != null && packageName.equals(
                    processName,
                    ignoreCase = true
                )
            ) {
                return true
            }
            return false
        }
    }
}
