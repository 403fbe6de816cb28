package unnamed

import java.io.Serializable

/**
 * What a half-screen web dialog is opened with, handed on to its page as "webview_meta": the
 * page's URL and the style of the page and its container.
 */
data class WebViewMeta(
    var url: String? = null,
    var style: BaseStyle? = null
) : Serializable
