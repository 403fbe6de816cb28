/*
 * Handles page actions sent from web content. It closes the hosting popup, toggles back-gesture
 * blocking, and routes URLs either directly or through keys resolved to URLs. After routing, both
 * openUrl and routeByKey close the popup host when the final URL carries __replace=1.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.core.router.IRouter
import org.json.JSONObject

class H5ActionBridge : ActivityDispatchHelper() {
    fun passParams(value: JSONObject) = value

    /**
     * closeWebPage, finishActivity, closeSelf and closePage all do the same thing: they finish
     * popupHost if one is set.
     */
    fun closeWebPage() {
        popupHost?.finish()
    }

    fun finishActivity() {
        popupHost?.finish()
    }

    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        // Falls back to the application context when no activity is attached.
        val context: Context = activity ?: ApplicationWrapper.getInstance()
        val nav = navigatorHost
        val u = Uri.parse(url)
        // runCatching guards getQueryParameter, which throws on opaque URIs. A failure counts as
        // not replacing.
        val replace = u.runCatching { getQueryParameter("__replace") == "1" }.getOrNull() == true
        // Without a navigator, or when the navigator rejects the scheme, the URL goes to
        // routeInternal. Otherwise it becomes a RouteRequest flagged with FIELD_OPEN_URL, which
        // also carries the URL's query parameters.
        if (nav == null || !nav.validScheme(u.scheme ?: "")) {
            ServiceLocator.getService(IRouter::class.java)
                .routeInternal(context, url)
            if (replace) {
                popupHost?.finish()
            }
        } else {
            ServiceLocator.getService(IRouter::class.java).route(
                RouteRequest(context, url).putExtra("FIELD_OPEN_URL", true).apply { extractUriQueryParameters() }
            )
            if (replace) {
                popupHost?.finish()
            }
        }
    }

    fun onReset() {
        // Do nothing.
    }

    fun closeSelf() {
        popupHost?.finish()
    }

    fun closePage() {
        popupHost?.finish()
    }

    fun setGestureBackDisabled(disableGestureBack: Boolean?) {
        // A null flag leaves the current setting unchanged. The flag is applied only when
        // popupHost implements WebContainerCallbacks.
        disableGestureBack?.let {
                (popupHost as? WebContainerCallbacks)?.setBackBlocked(it)
            }
    }

    fun routeByKey(params: JSONObject, key: String?) {
        // 空的直接跳过
        if (key.isNullOrEmpty()) {
            return
        }
        // 优先去项目工程里查找，如果存在就以此为准
        val uri = navigatorHost?.getUrlFromKey(key) ?: ServiceLocator.getService(ICustomConfig::class.java).getAppCustomConfig("", key)
        if (uri.isEmpty()) {
            return
        }
        val paramsJson = params.optJSONObject("params")
        val replace: Boolean
        val url = if (paramsJson != null) {
            val builder = Uri.parse(uri).buildUpon()
            paramsJson.keys().forEach {
                if (!paramsJson.isNull(it)) {
                    builder.appendQueryParameter(it, paramsJson.optString(it))
                }
            }

            builder.appendQueryParameter("__key", key)
            val u = builder.build()
            // Because the built URI is checked, a __replace entry inside params can also trigger
            // closing the page.
            replace = u.runCatching { getQueryParameter("__replace") == "1" }.getOrNull() == true
            u.toString()
        } else {
            val u = Uri.parse(uri)
            replace = u.runCatching { getQueryParameter("__replace") == "1" }.getOrNull() == true
            uri
        }

        // Routing is skipped when there is no context, but the replace check below still runs.
        context?.let {
            ServiceLocator.getService(IRouter::class.java).routeInternal(it, url)
        }

        if (replace) {
            popupHost?.finish()
        }
    }
}
