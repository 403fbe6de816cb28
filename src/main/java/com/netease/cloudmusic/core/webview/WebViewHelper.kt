/*
 * Bridges OkHttp cookies into the WebView CookieManager and prepares WebViews for use.
 * resetCookies first expires the cookies on the given domains through expireCookies, then writes
 * the OkHttp cookies back with syncCookies. deleteWebViewLocksForApp gives each non-main process
 * its own WebView data directory and clears lock files that another process still holds.
 * setupWebView applies configureSettings, hands downloads to an external app and, in debug builds,
 * turns on content debugging.
 */
package com.netease.cloudmusic.core.webview

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.ToastHelper
import java.io.File
import java.io.RandomAccessFile
import okhttp3.Cookie
import unnamed.StringIds

/**
 * Writes the cookies provided by OkHttp into the [CookieManager].
 * Host-only cookies and domains that already start with a dot are set as they are,
 * all others are set with a leading dot.
 *
 * @param appDomains Only cookies whose domain matches one of these are written; if empty, all cookies are written.
 * @param addExtraDomains Extra domains to which every written cookie is also applied.
 */
fun CookieManager.syncCookies(
    cookies: List<Cookie>,
    appDomains: List<String>,
    addExtraDomains: List<String>
) {
    for (cookie in cookies) {
        val domain = cookie.domain
        // The match works in both directions: cookie domain "x.a.com" passes for app domain
        // "a.com" through contains, and cookie domain "a.com" passes for "x.a.com" through
        // endsWith.
        val matchesDomain =
            appDomains.isEmpty() || appDomains.any { domain.contains(it) || it.endsWith(domain) }
        if (matchesDomain) {
            // Only the name and value are written, so the expiry, path, secure flag and other
            // attributes of the OkHttp cookie are dropped.
            val cookieString = "${cookie.name}=${cookie.value}"
            if (cookie.hostOnly || domain.startsWith(".")) {
                setCookie(domain, cookieString)
                for (extraDomain in addExtraDomains) {
                    setCookie(extraDomain, cookieString)
                }
            } else {
                setCookie(".$domain", cookieString)
                for (extraDomain in addExtraDomains) {
                    setCookie(".$extraDomain", cookieString)
                }
            }
        }
    }
}

/**
 * Substring test on the manufacturer string, read again on each access; it decides whether the
 * app_hws_webview directories are also checked.
 */
private val isHuawei: Boolean get() = Build.MANUFACTURER.contains("HUAWEI")

/**
 * 为当前进程设置 WebView 数据目录后缀，并处理各数据目录下的 webview_data.lock 锁文件
 */
private fun deleteWebViewLocks(context: Context) {
    // Context.dataDir, Application.getProcessName and setDataDirectorySuffix all need API 28.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
    try {
        val filesToDelete = mutableSetOf<String>()
        val packageRoot = context.dataDir.absolutePath
        val processName = Application.getProcessName() ?: ""
        val processSuffix = "_$processName"
        // A secondary process such as "pkg:web" gets the directory app_webview_pkg:web. The suffix
        // must be set before any WebView exists in the process, otherwise the call throws and the
        // catch below skips the lock cleanup.
        if (!TextUtils.equals(context.packageName, processName)) {
            WebView.setDataDirectorySuffix(processName)
            filesToDelete.add("$packageRoot/app_webview$processSuffix/webview_data.lock")
            if (isHuawei) {
                filesToDelete.add("$packageRoot/app_hws_webview$processSuffix/webview_data.lock")
            }
        } else {
            // The main process uses no suffix, yet the path suffixed with its own name is checked
            // as well.
            filesToDelete.add("$packageRoot/app_webview/webview_data.lock")
            filesToDelete.add("$packageRoot/app_webview$processSuffix/webview_data.lock")
            if (isHuawei) {
                filesToDelete.add("$packageRoot/app_hws_webview/webview_data.lock")
                filesToDelete.add("$packageRoot/app_hws_webview$processSuffix/webview_data.lock")
            }
        }
        filesToDelete.forEach { path ->
            val file = File(path)
            if (file.exists()) {
                removeIfUnlocked(file)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@TargetApi(Build.VERSION_CODES.P)
private fun removeIfUnlocked(file: File) {
    var randomAccessFile: RandomAccessFile? = null
    try {
        randomAccessFile = RandomAccessFile(file, "rw")
        val channel = randomAccessFile.channel
        // tryLock returns null when another process holds the lock; an overlapping lock already
        // held by this process throws instead, which leads to the catch.
        val lock = channel.tryLock()
        if (lock != null) {
            // The lock was free, so it is released at once and the file is kept.
            lock.close()
        } else {
            // 锁被其它进程持有，删除锁文件
            ensureFile(file, file.delete())
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // On any failure the file is deleted if present, and ensureFile then recreates it empty.
        ensureFile(file, if (file.exists()) file.delete() else false)
    } finally {
        try {
            randomAccessFile?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Creates an empty file again only when the delete succeeded and nothing has reappeared, so a
 * deleted lock file is replaced by a new, unlocked one.
 */
private fun ensureFile(file: File, delete: Boolean) {
    try {
        if (delete && !file.exists()) {
            file.createNewFile()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 重置当前WEBVIEW cookies
 */
fun WebView.resetCookies(
    clearDomains: List<String>,
    cookies: List<Cookie>,
    appDomains: List<String>,
    addExtraDomains: List<String>
) {
    val cookieManager = CookieManager.getInstance()
    cookieManager.setAcceptCookie(true)
    cookieManager.setAcceptThirdPartyCookies(this, true)
    // Expiring must come before syncing, or the freshly synced cookies on clearDomains would be
    // expired again.
    expireCookies(cookieManager, clearDomains)
    cookieManager.syncCookies(cookies, appDomains, addExtraDomains)
}

/**
 * 通过使cookie过期清除cookie。
 *
 * @param cookieManager [CookieManager]在其中清除了cookie。
 * @param destDomains 匹配域的cookie将被清除。
 */
private fun expireCookies(cookieManager: CookieManager, destDomains: List<String>) {

    class ExpireCookieAction : (String) -> Unit {
        override fun invoke(domain: String) {
            val cookie = cookieManager.getCookie(domain)
            if (!cookie.isNullOrBlank()) {
                // getCookie returns "a=1; b=2", which splits into "a=1" and "b=2"; each is written
                // again with an expiry in the past so the store drops it.
                cookie.split("; *".toRegex()).forEach { kv ->
                    cookieManager.setCookie(domain, "$kv; Expires=Thu, 01 Jan 1970 00:00:01 GMT")
                }
            }
        }
    }

    val expireCookieAction = ExpireCookieAction()
    destDomains.forEach { domain ->
        expireCookieAction(domain)
        // Both the bare and the dotted form are cleared, matching the two forms that syncCookies
        // writes.
        expireCookieAction(".$domain")
    }
}

fun deleteWebViewLocksForApp() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        deleteWebViewLocks(ApplicationWrapper.getInstance().applicationContext)
    }
}

fun WebView.setupWebView(
    activity: Activity,
    ua: String,
    gestureNotRequire: Boolean = false
) {
    configureSettings(ua, gestureNotRequire)
    // Every download becomes an ACTION_VIEW intent carrying a download action extra; the mime
    // type, user agent and size passed to the listener are ignored.
    setDownloadListener { url, _, _, _, _ ->
        val intent = Intent(Intent.ACTION_VIEW).apply {
            putExtra("com.netease.cloudmusic.webview_action", "download")
            data = Uri.parse(url)
        }
        try {
            // When no activity resolves, a toast is shown instead of starting the intent; a
            // RuntimeException from startActivity shows the failure toast.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            } else {
                ToastHelper.showToast(StringIds.downloadAppNotFound)
            }
        } catch (e: RuntimeException) {
            ToastHelper.showToast(StringIds.downloadFail)
        }
    }

    if (AppUtils.isAppDebug()) {
        // This setting applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(true)
    }
}

fun WebView.configureSettings(ua: String, gestureNotRequire: Boolean) {
    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        useWideViewPort = true
        loadWithOverviewMode = true
        builtInZoomControls = true
        displayZoomControls = false
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // The ua is appended only when it is not already present, so repeated calls do not grow
        // the string; no separator is added.
        if (!this.userAgentString.contains(ua)) {
            userAgentString += ua
        }
        savePassword = false
        allowFileAccess = false
        // Passing gestureNotRequire = true lets media play without a user gesture.
        mediaPlaybackRequiresUserGesture = !gestureNotRequire
    }
}
