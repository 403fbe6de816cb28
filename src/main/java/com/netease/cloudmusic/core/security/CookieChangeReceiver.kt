package com.netease.cloudmusic.core.security

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.webkit.CookieManager

/**
 * Hears SECURITY_COOKIE_CHANGED (sent by SecurityCookieInterceptor with the new NMDI value as
 * "cookie") and writes that NMDI cookie into the WebView cookie store for each host.
 */
class CookieChangeReceiver(private val hosts: List<String>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val value = intent.getStringExtra("cookie") ?: return
        val cookieManager = CookieManager.getInstance()
        hosts.forEach { host ->
            cookieManager.setCookie(host, "NMDI=$value; Domain=$host; Path=/")
        }
        cookieManager.flush()
    }
}
