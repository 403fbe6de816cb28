/*
 * Clears WebView cookies for a list of domains by setting each cookie again with a past expiry.
 * resetCookies turns cookie acceptance on, runs that clearing, and then syncs the given OkHttp
 * cookies for the app domains.
 */
package unnamed

import android.webkit.CookieManager
import com.netease.cloudmusic.core.webview.syncCookies
import okhttp3.Cookie

fun CookieManager.clearCookies(domains: List<String>) {
    domains.forEach { domain ->
        expireCookies(domain)
        // Both the bare host and its dot-prefixed form are expired.
        expireCookies(".$domain")
    }
}

private fun CookieManager.expireCookies(usedHosts: String) {
    // getCookie returns "name=value; name2=value2", and each pair is set again with a past expiry
    // so the WebView drops it; a null or blank result does nothing.
    getCookie(usedHosts)?.takeIf { it.isNotBlank() }?.let { cookies ->
        cookies.split("; *".toRegex()).forEach {
            setCookie(usedHosts, "$it; Expires=Thu, 01 Jan 1970 00:00:01 GMT")
        }
    }
}

fun CookieManager.resetCookies(
    clearDomains: List<String>,
    cookies: List<Cookie>,
    appDomains: List<String>,
    addExtraDomains: List<String>
) {
    setAcceptCookie(true)
    // Clearing runs before syncing, so freshly synced cookies are not expired afterwards.
    clearCookies(clearDomains)
    syncCookies(cookies, appDomains, addExtraDomains)
}
