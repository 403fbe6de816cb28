/*
 * Serves images to a WebView from Fresco. It covers URLs that match the regex in
 * config.extraParam, and file or content URIs whose extension maps to an image MIME type. Each
 * such request blocks its thread until fetchImageStream finishes. Any other request, or a failed
 * fetch, goes to the WebView's default loading.
 */
package com.netease.cloudmusic.live.hybrid.webview.client

import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netease.cloudmusic.live.hybrid.webview.WebViewLogger
import java.io.InputStream
import kotlinx.coroutines.runBlocking
import unnamed.LiveWebViewConfig

class ImageWebViewClient(private val config: LiveWebViewConfig) : WebViewClient() {

    /**
     * The pattern is compiled lazily, on the first intercepted request.
     */
    private val resolver: Regex by lazy {
        Regex(config.extraParam)
    }

    private fun interceptImage(
        view: WebView,
        url: String,
        mimeType: String?
    ): WebResourceResponse? {
        WebViewLogger.logDebug("interceptImage, url = $url, mimeType = $mimeType")
        // With no MIME type the request is not intercepted, so a regex-matched URL without a known
        // extension loads normally.
        if (mimeType.isNullOrEmpty()) {
            return null
        }

        val inputStream = getImageInputStream(view, url) ?: return null

        val response = WebResourceResponse(mimeType, "UTF-8", inputStream).apply {
            // Wildcard CORS headers let page scripts read the returned image bytes from any
            // origin.
            responseHeaders = mapOf(
                "Access-Control-Allow-Origin" to "*",
                "Access-Control-Allow-Methods" to "*",
                "Access-Control-Expose-Headers" to "*"
            )
        }

        WebViewLogger.logDebug("foundImage, url = $url, mimeType = $mimeType")
        return response
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        if (url == null || view == null) {
            return null
        }

        // Regex matches are intercepted with whatever MIME type the extension gives, even a
        // non-image one.
        return if (resolver.containsMatchIn(url)) {
            interceptImage(view, url, getMimeType(url))
        } else {
            val parsedUrl = Uri.parse(url)
            if (parsedUrl.scheme == "file" || parsedUrl.scheme == "content") {
                val type = getMimeType(url)
                if (type?.startsWith("image") == true) {
                    interceptImage(view, url, type)
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    private fun getImageInputStream(view: WebView, url: String): InputStream? {
        // runBlocking holds the calling thread until the Fresco callback resumes the fetch.
        return runBlocking {
            fetchImageStream(view, url)
        }
    }
}
