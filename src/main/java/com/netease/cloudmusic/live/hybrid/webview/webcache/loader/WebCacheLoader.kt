/*
 * Serves WebView requests from locally cached web resources. loadResponse turns the request path
 * into a file path under the cache directory of each candidate resource id and keeps the first
 * file that exists. buildResponse then opens that file with a MIME type and permissive CORS
 * headers. Most null exits record an "end_match" finish step on the monitor with its own code: 100
 * for forced online, 101 when no file is found, and 102 when the MIME type is unknown.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.loader

import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import com.netease.cloudmusic.live.hybrid.webview.utils.StepMonitor
import com.netease.cloudmusic.live.hybrid.webview.utils.debugLog
import com.netease.cloudmusic.live.hybrid.webview.webcache.logger.MatchLogger
import unnamed.StepRecord
import unnamed.WebResCache
import unnamed.WebResourceCacheManager
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

class WebCacheLoader(
    private val cache: WebResourceCacheManager
) {

    companion object {
        private val MIME_TYPES = mapOf(
            "glb" to "model/gltf-binary",
            "js" to "application/javascript"
        )
    }

    // 1. url的resID找到对应的目录
    // 2. 根据url的path拼接出来文件的具体路径
    // 3. 返回缓存目录下resId的版本，以及拼接出来的文件路径
    //   如果缓存信息不存在返回null
    private fun resolveFilePath(resId: String, urlPath: String): String? {
        // Drops the query string, so "/a/b.js?v=2" becomes "/a/b.js". An empty path or "/" maps to
        // "/index.html", and "app.js" becomes "/app.js".
        val separatorIndex = urlPath.indexOf("?")
        val index = if (separatorIndex < 0) {
            urlPath.length
        } else {
            separatorIndex
        }
        var path = urlPath.substring(0, index)
        if (path.isEmpty() || path == "/") {
            path = "/" + "index.html"
        } else {
            if (!path.startsWith("/")) {
                path = "/$path"
            }
        }
        // Returns null when WebResCache has no entry for this id; otherwise the path is built
        // under the directory for the cached version.
        val cacheInfo = WebResCache.get(resId) ?: return null
        return cache.getFileCache().srcPath(resId, cacheInfo.resVersion ?: "") + path
    }

    /**
     * Opens only files that exist. If the file cannot be opened, the FileNotFoundException is
     * caught and null is returned instead of throwing.
     */
    private fun openFileStream(path: String): InputStream? {
        return try {
            File(path).takeIf { it.exists() }?.let { FileInputStream(it) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Asks the platform MimeTypeMap first and falls back to the local table for "glb" and "js".
     */
    private fun getMimeType(path: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(path)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: MIME_TYPES[extension]
    }

    private fun buildResponse(url: String, absolutePath: String, logger: StepMonitor<StepRecord>): WebResourceResponse? {
        val inputStream = openFileStream(absolutePath)
        if (inputStream != null) {
            // The URL's extension is tried first; the file path is the fallback when the URL gives
            // no known type.
            var mimeType: String? = getMimeType(url)
            if (mimeType == null) mimeType = getMimeType(absolutePath)
            if (mimeType == null) {
                MatchLogger.debugLog("mimeTypeFail") {
                    this["url"] = url
                    this["absolutePath"] = absolutePath
                }
                logger.addStep(StepRecord.finish("end_match", 102, "mimeTypeFail"))
                // No response will own this stream on this path, so it is closed here.
                inputStream.close()
                return null
            }
            val response = WebResourceResponse(mimeType, "UTF-8", inputStream).apply {
                responseHeaders = mapOf(
                    "Access-Control-Allow-Origin" to "*",
                    "Access-Control-Allow-Methods" to "*",
                    "Access-Control-Expose-Headers" to "*",
                    "cache-control" to "max-age=3153600"
                )
            }
            return response
        }
        // A missing or unopenable file returns null here without adding a step to the logger.
        return null
    }
    fun loadResponse(url: String, resIds: List<String>, urlPath: String, monitor: StepMonitor<StepRecord>): WebResourceResponse? {
        val path = Uri.parse(url).path
        // A null path is never served from cache, nor is an .html page whose URL contains
        // "pageforceonline".
        if (path == null || (path.endsWith(".html") && url.contains("pageforceonline"))) {
            MatchLogger.debugLog("url_force_online") {
                this["url"] = url
                this["resIds"] = resIds.toString()
                this["urlPath"] = urlPath
            }
            monitor.addStep(StepRecord.finish("end_match", 100, "url_force_online"))
            return null
        }
        // 1. 已经选中命中的资源id列表
        // 2. 将url中的path对资源id逐一拉取文件缓存目录下的具体路径
        // 3. 找到第一个有效(文件存在的路径)
        // 4. 通过第一个有效的路径，找到具体mime type，构造response
        // 5. 不存在则返回null
        val paths = resIds.map { resolveFilePath(it, urlPath) }
        // Paths follow the order of resIds, so an earlier id wins when several ids hold the same
        // file.
        val currentPath = paths.firstOrNull {
            !it.isNullOrEmpty() && File(it).exists()
        }
        if (currentPath == null){
            MatchLogger.debugLog("findPathFail") {
                this["url"] = url
                this["resIds"] = resIds.toString()
                this["urlPath"] = urlPath
            }
            monitor.addStep(StepRecord.finish("end_match", 101, "findPathFail"))
            return null
        }

        // The result can still be null if the MIME type is unknown or the file cannot be opened;
        // either way, the outcome is logged before returning.
        val response = buildResponse(url, currentPath, monitor)
        MatchLogger.debugLog("result") {
            this["url"] = url
            this["resIds"] = resIds.toString()
            this["urlPath"] = urlPath
            this["absolutePath"] = currentPath
            this["result"] = response != null
        }
        return response
    }
}
