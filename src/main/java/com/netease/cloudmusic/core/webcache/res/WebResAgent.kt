package com.netease.cloudmusic.core.webcache.res

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import com.netease.cloudmusic.core.webcache.res.load.WebResLoader
import unnamed.WebResCacheManager
import unnamed.WebResConfig
import unnamed.WebResPreloader

/**
 * Entry point of the offline web resource cache: set up once per process by init, then asked by
 * the WebView clients for cached responses.
 */
object WebResAgent {
    private var cache: WebResCacheManager? = null
    private var loader: WebResLoader? = null
    private var mainProcess = false
    private var interceptEnabled = false

    fun init(context: Context, config: WebResConfig, mainProcess: Boolean, intercept: Boolean) {
        val cacheManager = WebResCacheManager(context, config.basePath)
        cache = cacheManager
        loader = WebResPreloader(context, config.platform, cacheManager, mainProcess)
        this.mainProcess = mainProcess
        interceptEnabled = intercept
    }

    /**
     * Whether WebView requests should be answered from the cache.
     */
    fun intercept(): Boolean = interceptEnabled && cache != null

    /**
     * The cached file for url, or null to let the WebView load it itself.
     */
    fun getRes(url: String): WebResourceResponse? {
        val cacheManager = cache ?: return null
        val path = cacheManager.getCachedPath(url) ?: return null
        val stream = cacheManager.fileStore.openCommonStream(path) ?: return null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url).ifEmpty { MimeTypeMap.getFileExtensionFromUrl(path.toString()) }
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "text/plain"
        return WebResourceResponse(mimeType, "UTF-8", stream)
    }

    fun getAllResId(): List<Any?> = cache?.cachedKeys?.toList() ?: emptyList()

    /**
     * Updates the cached resources; only the main process fetches, the others receive the result.
     */
    fun preload() {
        if (mainProcess) {
            loader?.preload()
        }
    }
}
