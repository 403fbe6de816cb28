/*
 * Warms up WebView early by fetching the default user agent, gated by remote config. It returns
 * early if the open flag is off, if a disabled-brand list entry contains the device brand, or if
 * no WebView package is installed. Otherwise it reaches WebViewFactory.getProvider by reflection.
 * Then, on the UI thread, it fetches the user agent either at once or when the main looper is next
 * idle. Exceptions are printed and swallowed.
 */
package com.netease.bae.starter.all

import android.os.Build
import android.webkit.WebSettings
import androidx.webkit.WebViewCompat
import com.netease.init.InitTask
import com.netease.init.StartupManager
import com.netease.live.im.session.runUI
import com.squareup.moshi.Types
import unnamed.MoshiFactory
import unnamed.SimilarConfigs

internal class WebViewInit : InitTask() {

    override val needsPermission: Boolean
        get() = false

    /**
     * The provider argument is not read; the call to getDefaultUserAgent is the warm-up itself,
     * and a failure is only printed.
     */
    private fun warmUpUserAgent(webViewProvider: Any) {
        try {
            WebSettings.getDefaultUserAgent(StartupManager.application)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun init() {
        val sc = SimilarConfigs
        val open = sc.getSimilarValue("global#webInitOpen", true)
        // The config holds a JSON array of strings. The default "[]" gives an empty list, so no
        // brand is blocked, and a null parse result also counts as not blocked.
        val disable = MoshiFactory.build().adapter<List<*>>(
            Types.newParameterizedType(
                MutableList::class.java, String::class.java
            )
        ).fromJson(sc.getSimilarValue("global#webInitDisable", "[]"))
        val limitBrand = (Build.BRAND.let {
            // Matching is by substring: an entry blocks the device when the entry contains
            // Build.BRAND, e.g. entry "ab,cd" blocks brand "cd".
            disable?.any { b -> (b as String).contains(it) } ?: false
        })
        if (!open || limitBrand) {
            return
        }
        // Devices where WebViewCompat reports no current WebView package skip the warm-up.
        if (WebViewCompat.getCurrentWebViewPackage(StartupManager.application) == null) {
            return
        }
        try {
            val clazz = Class.forName("android.webkit.WebViewFactory")
            val method = clazz.getDeclaredMethod("getProvider")
            method.isAccessible = true
            // getProvider is static, so it is invoked with a null receiver. Any reflection failure
            // lands in the catch below and skips the warm-up.
            val webViewProvider = method.invoke(null)
            runUI {
                val getFromIdle = sc.getSimilarValue("global#webInitIdle", false)
                if (getFromIdle) {
                    // Returning false removes the idle handler after it runs once, so the warm-up
                    // happens a single time.
                    StartupManager.application.mainLooper.queue.addIdleHandler {
                        warmUpUserAgent(webViewProvider)
                        false
                    }
                } else {
                    warmUpUserAgent(webViewProvider)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
