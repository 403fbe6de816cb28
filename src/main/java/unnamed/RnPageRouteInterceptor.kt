/*
 * Sends rnpage routes for three recharge pages to a resolved mapped URL when that page's flutter
 * switch is on. The original query parameters are carried over. Any other route, and any page
 * whose switch is off, is passed on through onComplete.
 */
package unnamed

import android.net.Uri

import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.sankuai.waimai.router.core.UriRequest

class RnPageRouteInterceptor : UriRouteHandler {

    override fun handle(request: UriRequest, callback: ProgressCallback) {
        val uri = request.uri
        val path = uri.path
        if (path != null && path.contains("rnpage")) {
            val pageName = uri.getQueryParameter("pageName")
            // Only these three page names enter the rerouting branch. Any other rnpage route
            // completes at the outer else.
            if (pageName != null && (pageName == "vipRecharge" || pageName == "recharge" || pageName == "rechargehalf")) {
                // For example, the page name recharge gives the switch key flutter#recharge_new_1,
                // read with false as its default.
                val flutterSwitchKey = "flutter#${pageName}_new_1"
                val isFlutterEnabled =
                    SimilarConfigs.getConfig(flutterSwitchKey, false)
                if (!isFlutterEnabled) {
                    callback.onComplete()
                    return
                }

                // Each page name maps to its own resolver key. The empty else result is filtered
                // out by the isNotEmpty check below.
                val mappedWebUrlKey = when (pageName) {
                    "vipRecharge" -> "flutter_vipRecharge"
                    "recharge" -> "flutter_rechargeFullscreen"
                    "rechargehalf" -> "flutter_rechargehalf"
                    else -> ""
                }

                if (mappedWebUrlKey.isNotEmpty()) {
                    // An exception from resolving or parsing is printed and leaves mappedUri null,
                    // which skips the reroute.
                    val mappedUri = try {
                        Uri.parse(WebUrlResolver.resolveMappedUrl(mappedWebUrlKey))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    mappedUri?.let {
                        val newUriBuilder = it.buildUpon()
                        val queryParamKeys = request.uri.queryParameterNames
                        // Each original query parameter is appended after any already in the
                        // mapped URL, so a key they share appears twice.
                        queryParamKeys.forEach { key ->
                            val value = request.uri.getQueryParameter(key)
                            newUriBuilder.appendQueryParameter(key, value)
                        }

                        val newUri = newUriBuilder.build()

                        val context = request.context
                        KRouter.routeInternal(context, newUri)
                        // Ends with onProgress(200), where every pass-through branch calls
                        // onComplete.
                        callback.onProgress(200)
                    }
                }
            } else {
                callback.onComplete()
            }
        } else {
            callback.onComplete()
        }
    }
}
