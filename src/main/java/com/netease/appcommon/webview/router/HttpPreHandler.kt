/*
 * Opens http, https and relative route URIs as web pages. resolveUrl turns a relative path into a
 * full URL, first through WebUrlResolver's mapping and otherwise by prefixing the API domain.
 * handleInternal then fills the ${language} placeholder and may start a background DNS lookup. It
 * shows the page in a HalfWebViewDialog, in an external viewer or through the openurl route.
 * Language and isMiddleEastUser query parameters are added on every path except the external link.
 */
package com.netease.appcommon.webview.router

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appcommon.webview.WebViewActivity
import com.netease.appcommon.webview.half.HalfWebViewDialog
import com.netease.appcommon.webview.handler.jsbridge.IProfileService
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.utils.AppUtils
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import kotlinx.coroutines.launch
import okhttp3.Dns
import unnamed.BaseStyle
import unnamed.DomainConfig
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.PreferenceProvider
import unnamed.ProgressCallback
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.WebViewMeta

class HttpPreHandler : UriHandler() {
    companion object {
        /**
         * Hosts whose DNS is resolved ahead of time; only the keys drive the lookup, and the
         * values appear only in the debug log.
         */
        private val preloadUrls = mapOf(
            "h5.baechat.my" to "https://h5.host.example/dns-prefetch",
            "mp.baechat.my" to "https://mp.host.example/63da1c1ed02ce28f0d201ab7/index.html",
            "st.baechat.my" to "https://st.host.example/dns-prefetch"
        )

        /**
         * 规范化 URI，如果是相对路径，则尝试解析为完整的网络地址；如果解析失败，则根据 debug 模式决定使用 https 还是 http。
         *
         * @param uri 待规范化的 URI。
         * @return 规范化后的完整 URL 字符串。
         */
        fun resolveUrl(uri: Uri): String {
            var url = uri.toString()

            // 相对地址时补全为完整的 URL。
            if (!uri.isAbsolute) {
                val path = uri.path
                if (!path.isNullOrEmpty()) {
                    // 尝试从映射表中解析路径。
                    val mappedUrl = WebUrlResolver.instance.resolveUrl(path)
                    // 如果映射表能解析到路径，则直接使用对应的 URL。
                    if (mappedUrl.isNotEmpty()) {
                        // A mapped path keeps the request's query parameters, skipping empty ones,
                        // and returns early without the domain prefix; e.g. ?id=3&x= on a mapped
                        // path carries over only id=3.
                        val uriBuilder = Uri.parse(mappedUrl).buildUpon()
                        val queryParameterNames = uri.queryParameterNames
                        for (queryParameterName in queryParameterNames) {
                            val value = uri.getQueryParameter(queryParameterName)
                            if (!value.isNullOrEmpty()) {
                                uriBuilder.appendQueryParameter(
                                    queryParameterName,
                                    uri.getQueryParameter(
                                        queryParameterName
                                    )
                                )
                            }
                        }
                        url = uriBuilder.build().toString()
                        return url
                    }
                }

                if (!url.startsWith("/")) {
                    url = "/$url"
                }

                if (DomainConfig.getInstance().isDebugMode) {
                    url = "https://${DomainConfig.getInstance().apiDomain}$url"
                } else {
                    url = "http://${DomainConfig.getInstance().apiDomain}$url"
                }
            }
            return url
        }

        /**
         * 规范化 URI 字符串，返回完整的 URL。
         *
         * @param url 待规范化的 URI 字符串。
         * @return 规范化后的完整 URL 字符串。
         */
        fun resolveUrl(url: String): String {
            val uri = Uri.parse(url)
            return resolveUrl(uri)
        }
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        // Android's getQueryParameter throws on opaque URIs such as mailto:, so the flag falls
        // back to false.
        val replace = try {
            request.uri.getQueryParameter("__replace") == "1"
        } catch (t: Throwable) {
            false
        }

        var url = resolveUrl(request.uri)
        // The style is read from the URL before the ${language} placeholder is replaced below.
        val style = BaseStyle.fromUrl(url)
        val context = request.context

        if (url.contains("\${language}")) {
            url = url.replace("\${language}", Language.front)
        }

        // DNS 预加载：命中配置的域名会提前解析。
        // Debug 包默认跳过，可通过功能开关 `OPEN_DNS_PRELOAD` 打开。
        val enableDnsPreload = !AppUtils.isAppDebug() || PreferenceProvider.instance.getBoolean("OPEN_DNS_PRELOAD", false)
        if (enableDnsPreload) {
            // Runs fire-and-forget on the IO dispatcher, so routing never waits on it; lookup
            // failures are only printed.
            GlobalCoroutineScope.instance.launch(IoDispatcher.dispatcher()) {
                try {
                    // Uses the host of the original request URI, not the resolved URL, so a
                    // relative request has an empty host and matches no entry.
                    val host = request.uri.host.orEmpty()
                    preloadUrls[host]?.let {
                        if (AppUtils.isAppDebug()) {
                            val start = SystemClock.elapsedRealtime()
                            val nodes = Dns.SYSTEM.lookup(host)
                            val end = SystemClock.elapsedRealtime()
                            Log.d("DNSPreload", "dns $url ($it), {$nodes}, cost=${end - start}ms")
                        } else {
                            Dns.SYSTEM.lookup(host)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        // Looked up on every call, whichever branch follows.
        val isMiddleEastUser = ServiceLocator.instance.getService(IProfileService::class.java).isMiddleEast()

        // Without a BaseStyle or a FragmentActivity to host a dialog, the page opens full screen.
        if (style == null || context !is FragmentActivity) {
            if (request.uri.getQueryParameter("extlink") == "true") {
                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK lets the start succeed when the request context is not an activity.
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(webIntent)
            } else {
                // The complete page URL, with language and isMiddleEastUser added, travels encoded
                // as the url parameter of the openurl route.
                val targetUri = RouteParamUtils.buildPathUri(listOf("openurl"))
                    .buildUpon().appendQueryParameter("url",
                    Uri.parse(url).buildUpon().appendQueryParameter("language", Language.front).appendQueryParameter("isMiddleEastUser", "$isMiddleEastUser").build().toString())
                    .build()
                KRouter.route(UriRequest(request.context, targetUri))
            }

            // With __replace=1, a WebViewActivity that issued the request closes after the new
            // page is started.
            if (replace && context is WebViewActivity) {
                context.finish()
            }
        } else {

            val fullUrl = Uri.parse(url).buildUpon()
                .appendQueryParameter("language", Language.front)
                .appendQueryParameter("isMiddleEastUser", "$isMiddleEastUser")
                .build().toString()


            HalfWebViewDialog.show(
                context = context,
                config = WebViewMeta(style =  style).apply {
                    this.url = fullUrl
                }
            )
        }
        // Reported in every branch, whether or not the page actually opened.
        callback.onProgress(200)
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        val scheme = request.uri.scheme
        // Other absolute schemes are left to other handlers.
        return "https" == scheme || "http" == scheme || !request.uri.isAbsolute
    }
}
