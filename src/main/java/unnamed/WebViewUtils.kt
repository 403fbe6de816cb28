/*
 * Two helpers. One checks for an installed WebView package, logs what it found, reports an
 * exception when none exists, and stores the result in WebViewPreferences. The other reads a URL's
 * pendantopen query parameter as JSON and builds a BaseStyle from it.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.webkit.WebViewCompat
import com.netease.cloudmusic.live.hybrid.webview.WebViewLogger
import org.json.JSONObject

fun isWebViewAvailable(context: Context): Boolean {
    val info = WebViewCompat.getCurrentWebViewPackage(context)
    WebViewLogger.log("webview found = ${info != null}, name = ${info?.packageName ?: ""}, version = ${info?.versionName ?: ""}")
    if (info == null) {
        ReportFacade.reportException("WebView Missing", RuntimeException("missing webview"))
    }
    // Written on every call, so the stored flag also goes back to false once a WebView is found.
    WebViewPreferences.setIsMissingWebView(info == null)
    return info != null
}

/**
 * 解析挂件配置信息
 */
fun parsePendantConfig(url: String): BaseStyle? {
    try {
        val pendantopen = Uri.parse(url).getQueryParameter("pendantopen")
        if (TextUtils.isEmpty(pendantopen)) return null

        val jsonObject = JSONObject(pendantopen)
        // A missing or null "vertical" key gives a default BaseStyle, while an empty parameter or
        // any parse failure caught below gives null.
        if (jsonObject.isNull("vertical")) {
            return BaseStyle()
        }
        val baseConfig = jsonObject.optJSONObject("vertical")
        return BaseStyle.fromJson(baseConfig)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
