/*
 * Works around device and process differences tied to WebView caches and 64-bit support. One part
 * clears WebView GPU cache state on a fixed range of API levels. Another reports whether the
 * running process is 64-bit, with a reflection fallback on older releases. A third reports whether
 * the device offers any 64-bit ABI.
 */
package com.netease.cloudmusic.utils

import android.content.Context
import android.os.Build
import android.os.Process
import com.netease.cloudmusic.common.ApplicationWrapper
import java.io.File

private const val APP_WEB_VIEW_DIR_NAME = "app_webview"
private const val GPU_CACHE_DIR_NAME = "GPUCache"
private const val CHROMIUM_PREFS_NAME = "WebViewChromiumPrefs"

fun delGpuCacheDir(context: Context) {
    // Only API 24 to 27 inclusive are touched. The prefs are cleared and the GPUCache directory is
    // deleted; any exception is printed and ignored.
    if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT <= 27) {
        try {
            context.getSharedPreferences(CHROMIUM_PREFS_NAME, 0).edit().clear().apply()
            FileUtils.deleteDir(
                File(
                    "${context.dataDir}${File.separator}$APP_WEB_VIEW_DIR_NAME${File.separator}$GPU_CACHE_DIR_NAME"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/* Process.is64Bit() 需要 API 23，低版本通过反射查找 art 库路径是否位于 lib64 来判断。 */
fun is64Bit(): Boolean {
    return if (CompatibleUtils.isMAndUp()) Process.is64Bit() else is64BitCompat()
}

private fun is64BitCompat(): Boolean {
    // A missing method, a reflection error or a non-String result all yield false.
    try {
        val result = ReflectUtils.invokeMethod(
            ClassLoader::class.java, "findLibrary", arrayOf<Class<*>>(String::class.java),
            ApplicationWrapper.getInstance().classLoader, "art"
        )
        if (result is String) {
            return result.contains("lib64")
        }
    } catch (e: Exception) {
    }
    return false
}

/**
 * This reflects the device's ABI list, not the current process, so a 32-bit process on a 64-bit
 * device still gets "64".
 */
fun getBestCpuBitWidthOfDevice(): String {
    return if (isSupport64BitDevice()) "64" else "32"
}

fun isSupport64BitDevice(): Boolean {
    return Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
}
