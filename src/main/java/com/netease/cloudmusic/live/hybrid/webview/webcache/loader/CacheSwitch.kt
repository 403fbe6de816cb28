package com.netease.cloudmusic.live.hybrid.webview.webcache.loader

import android.content.Context
import android.os.Build
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * Switch of the multi-module web cache. A value stored under "override" in the "multi_web_res"
 * preferences replaces every config rule; without it the cache is allowed wherever cached
 * responses can carry their headers (API 21 and up).
 */
object CacheSwitch {
    private const val KEY_OVERRIDE = "override"

    private fun prefs() = ApplicationWrapper.getInstance().getSharedPreferences("multi_web_res", Context.MODE_PRIVATE)

    fun isOverridden(): Boolean = prefs().contains(KEY_OVERRIDE)

    fun overrideValue(): Boolean = prefs().getBoolean(KEY_OVERRIDE, false)

    fun isAllowed(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
