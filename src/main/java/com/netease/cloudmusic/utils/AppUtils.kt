/*
 * Caches process and debug-build facts in object-level fields so each is worked out once per
 * process. getCurrentProcessName first tries Application.getProcessName on API 28 and later. It
 * then tries a reflective call to ActivityThread.currentProcessName, then the /proc cmdline file,
 * and stops at the first non-empty answer. isAppDebug takes a value set by setAppDebug first, then
 * the cached flag, and only then reads the debuggable flag from ApplicationInfo.
 */
package com.netease.cloudmusic.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.util.Log
import com.netease.cloudmusic.common.ApplicationWrapper
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.lang.reflect.Method

object AppUtils {
    private var injectedDebuggable: Boolean? = null
    private var isDebug: Boolean? = null
    private var applicationInfo: ApplicationInfo? = null
    private var currentProcessName: String? = null

    /**
     * 获取包信息
     */
    @JvmStatic
    fun getApplicationInfo(packageName: String, flags: Int): ApplicationInfo? {
        // Returns null when the package manager is unavailable or the lookup throws, for example
        // for a package that is not installed. The exception is only logged.
        try {
            val packageManager = ApplicationWrapper.getInstance()
                .packageManager ?: return null
            return packageManager.getApplicationInfo(packageName, flags)
        } catch (e: Exception) {
            Log.e("AppUtils", "", e)
        }

        return null
    }


    /**
     * 获取当前进程名称
     */
    @JvmStatic
    fun getCurrentProcessName(): String {
        // Only a non-empty name counts as cached, so when all three sources come back empty they
        // are tried again on the next call.
        if (!currentProcessName.isNullOrEmpty()) {
            return currentProcessName!!
        }

        currentProcessName = getCurrentProcessNameByApplication()
        if (!currentProcessName.isNullOrEmpty()) {
            return currentProcessName!!
        }

        currentProcessName = getCurrentProcessNameByActivityThread()
        if (!currentProcessName.isNullOrEmpty()) {
            return currentProcessName!!
        }

        currentProcessName = getCurrentProcessNameByProc()
        return if (!TextUtils.isEmpty(currentProcessName)) currentProcessName!! else ""
    }

    /**
     * 通过 ActivityThread 获取当前进程名称
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun getCurrentProcessNameByActivityThread(): String? {
        var processName: String? = null
        try {
            // The empty parameter-type and argument arrays select and call the no-argument static
            // method, which is why the receiver is null. Any reflection failure is caught and
            // yields null.
            val declaredMethod: Method = Class.forName("android.app.ActivityThread")
                .getDeclaredMethod("currentProcessName", *arrayOfNulls<Class<*>?>(0))
            declaredMethod.isAccessible = true
            val invoke: Any? = declaredMethod.invoke(null, *arrayOfNulls(0))
            if (invoke is String) {
                processName = invoke
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return processName
    }

    /**
     * 通过 Application 获取当前进程名称
     */
    private fun getCurrentProcessNameByApplication(): String? {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
            Application.getProcessName()
        else
            null
    }

    /**
     * 通过读取 proc 获取当前进程名称
     */
    private fun getCurrentProcessNameByProc(): String {
        var reader: BufferedReader? = null

        return try {
            reader = BufferedReader(FileReader("/proc/${android.os.Process.myPid()}/cmdline"))

            val s: String = reader.readLine()
            // cmdline is padded with NUL characters. The predicate strips them along with spaces
            // and control characters, because they all sort at or below ' '.
            s.trim { it <= ' ' }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 判断当前是否为 debug 版本
     */
    @JvmStatic
    fun isAppDebug(): Boolean {
        // A value from setAppDebug wins even after the flag has been computed. The inner return is
        // reached only when both fields are null.
        return injectedDebuggable
            ?: isDebug
            ?: return isAppDebug(getPackageName())
    }

    private fun isAppDebug(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        // Prefers the ApplicationInfo held by the application object, with runCatching turning any
        // failure into null. It falls back to a package-manager lookup only if that is null.
        if (AppUtils.applicationInfo == null) {
            AppUtils.applicationInfo = runCatching { ApplicationWrapper.getInstance().applicationInfo }.getOrNull()
        }
        if (AppUtils.applicationInfo == null) AppUtils.applicationInfo = getApplicationInfo(packageName, 0)
        // If neither source yields ApplicationInfo, the result is false and nothing is cached, so
        // later calls try again.
        return AppUtils.applicationInfo?.run {
            if (AppUtils.isDebug == null) {
                AppUtils.isDebug = flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            }
            AppUtils.isDebug
        } ?: false
    }

    /**
     * 获取包名
     */
    @JvmStatic
    fun getPackageName(): String {
        return ApplicationWrapper.getInstance().packageName
    }

    /**
     * 设置 debug 模式
     * @param debug 是否设置为 debug 模式
     */
    @JvmStatic
    fun setAppDebug(debug: Boolean) {
        injectedDebuggable = debug
    }
}
