/*
 * Resolves the current process name once and caches it, reading /proc/<pid>/cmdline and falling
 * back to Application.getProcessName or reflection on ActivityThread; the cached name drives the
 * heap-analysis and main-process checks.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.os.Process
import com.kwai.koom.base.MonitorManager
import java.io.File
import java.lang.reflect.InvocationTargetException

object ProcessUtil {
    /**
     * Filled on the first read of processName and reused for every later read.
     */
    private var cachedProcessName: String? = null

    val processName: String
        get() {
            if (cachedProcessName != null) {
                return cachedProcessName!!
            }

            // The fallback runs only when reading cmdline threw and returned null.
            cachedProcessName = readProcessCmdline()
            if (cachedProcessName == null) {
                cachedProcessName = readProcessNameReflect()
            }

            return cachedProcessName!!
        }

    private fun readProcessNameReflect(): String {
        // From Android P the public API is used; earlier versions call
        // ActivityThread.currentProcessName through reflection, wrapping any reflective failure in
        // RuntimeException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }

        try {
            @SuppressLint("PrivateApi") val clazz =
                Class.forName("android.app.ActivityThread")
            val method = clazz.getDeclaredMethod("currentProcessName")
            return method.invoke(null) as String
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(e)
        } catch (e: NoSuchMethodException) {
            throw RuntimeException(e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        }
    }

    private fun readProcessCmdline(): String? {
        try {
            val file = File("/proc/" + Process.myPid() + "/cmdline")
            // cmdline is NUL-separated and may be NUL-padded, so trimming NUL from both ends
            // leaves the name when no arguments follow it.
            return file.readText().trim('\u0000')
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun isHeapAnalysis(): Boolean {
        // Matches any process whose name contains heap_analysis as a substring.
        return this.processName.contains("heap_analysis")
    }

    /**
     * True only when the process name equals the package name exactly; getApplication must be
     * non-null or the !! throws.
     */
    val isMainProcess: Boolean
        get() = MonitorManager.getApplication()!!.packageName.equals(this.processName)
}
