/*
 * Draws clickable link text, and on click turns the url into a final address, reports the click
 * and sends it to the notice route. A scheme-less url that has a mapped address is resolved
 * through WebUrlResolver, and params, a JSON object, is added as query parameters. Any other url
 * goes through HttpPreHandler unless it contains the marker checked in onClick. Drawing uses the
 * given color, or the style color when none is given.
 */
package parser

import android.net.Uri
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appcommon.webview.router.HttpPreHandler
import com.netease.appservice.router.KRouter
import org.json.JSONObject
import unnamed.ActionEvent
import unnamed.LinkStyleConfig
import unnamed.Logger3
import unnamed.RouteParamUtils
import unnamed.RouteRequest

//可点击的链接span，点击后上报并通过路由打开链接
class UrlClickSpan(
        private val text: String?,
        private val url: String?,
        @ColorInt
        private val color: Int?,
        private val params: String?,
        private val style: LinkStyleConfig,
        private val underline: Boolean): ClickableSpan() {

    private fun routeUrl(view: View, url: String?, text: String?) {
        // An empty url is neither reported nor routed.
        if (!TextUtils.isEmpty(url)) {
            ActionEvent.getInstance().report(view) {
                setMspm("26.P17.S000.M000.K36.4621")
                appendBIResource(resourceId = url, resourceType = "url", resourceName = text)
            }
            // The url is not routed directly. It is passed as the "url" extra on the fixed
            // msg/notice path.
            val request= RouteRequest(view.context, RouteParamUtils.buildPathUri(listOf("msg/notice")))
            request.putExtra("url",url)
            KRouter.route(request)
        }
    }
    override fun onClick(widget: View) {
        if (!TextUtils.isEmpty(url)){
            url?.let {
                Logger3.e("linkspan", "url=$it params=$params")
                var clickUrl = ""
                // The mapping is used only for scheme-less urls, and resolveMappedUrl is called
                // once to test and once to take the value.
                if (TextUtils.isEmpty(Uri.parse(it).scheme)
                    && !TextUtils.isEmpty(WebUrlResolver.resolveMappedUrl(it))
                ) {
                    clickUrl = WebUrlResolver.resolveMappedUrl(it)
                    if (!params.isNullOrEmpty()) {
                        try {
                            val jsonObject = JSONObject(params)
                            val iterator = jsonObject.keys()
                            val uriBuilder = Uri.parse(clickUrl).buildUpon()
                            while (iterator.hasNext()) {
                                val key = iterator.next()
                                // Each value is turned into a string, so params {"a":1} on a
                                // mapped address adds ?a=1.
                                uriBuilder.appendQueryParameter(key, jsonObject.get(key).toString())
                            }
                            clickUrl = uriBuilder.build().toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A params string that is not valid JSON cancels the click, so nothing
                            // is reported or routed.
                            return
                        }
                    }
                } else {
                    clickUrl = if (it.contains("gmoyi")) {
                        it
                    } else {
                        HttpPreHandler.resolveUrl(it)
                    }
                }
                routeUrl(widget, clickUrl, text)
            }
        }

    }

    override fun updateDrawState(ds: TextPaint) {
        // Underlining follows only the style. The underline constructor flag only makes the text
        // bold.
        ds.isUnderlineText = style.underline
        ds.color = color ?: style.color
        ds.isFakeBoldText = style.bold || underline
    }


}
