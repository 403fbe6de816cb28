/*
 * Tracks each image load from start to finish or failure and reports timing, source and cache
 * details to the listeners of the IImageMonitor service. start registers a pending record under
 * both an id and a url. addStage and cdnCacheInfo enrich that record, and hitCache records cache
 * hits by key. finish, which looks up by url, or fail, which looks up by id, removes the record
 * and notifies the listeners. The tracking methods are synchronized on the instance to guard the
 * three maps, and each returns early when monitoring is disabled. init supplies the CDN hosts,
 * domain and dimension key that getCacheType uses to match cache keys.
 */
package com.netease.cloudmusic.core.largeimagedetect.monitor

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.GuardedBy
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.IImageInfoCollector
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.IImageMonitor
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.meta.ImageCollectMeta
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.meta.ImageMonitorMeta
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.meta.ImageStageMeta
import unnamed.ImageMonitorUtils
import unnamed.ServiceFacade

class ImageInfoCollector : IImageInfoCollector {

    companion object {
        const val TAG = "ImageInfoCollector"
        /**
         * addStage ignores every stage name not in this list.
         */
        private val HANDLE_STAGES = listOf("NetworkFetchProducer", "DiskCacheProducer", "DecodeProducer")
    }

    /**
     * Hosts that getCacheType rewrites to domain before looking up a cache hit.
     */
    private var cdnSet: MutableSet<String> = mutableSetOf()

    private var domain: String? = null

    /**
     * When empty, getCacheType skips its second, dimension-stripped lookup.
     */
    private var dimensionParamKey: String = ""

    private var dimensionSeparator: String = ""

    /**
     * Pending load records by id. An entry lives from start until finish or fail removes it.
     */
    @GuardedBy("this")
    private val idToInfoMap = mutableMapOf<String, ImageCollectMeta>()

    /**
     * Url to id of the pending load. A second start for the same url points it at the newer id.
     */
    @GuardedBy("this")
    private val urlToIdMap = mutableMapOf<String, String>()

    /**
     * Cache hits by key, pairing the cache type with the uptime of the hit. getCacheType consumes
     * each entry when it is matched.
     */
    @GuardedBy("this")
    private val cacheMap = mutableMapOf<String, Pair<String, Long>>()

    override fun init(cdnDomains: HashSet<String>?, domain: String?, paramKey: String?, separator: String?) {
        // A null or empty set leaves the previously configured hosts in place, whereas domain is
        // always overwritten.
        if (!cdnDomains.isNullOrEmpty()) {
            cdnSet.clear()
            cdnSet.addAll(cdnDomains)
        }
        this.domain = domain
        this.dimensionParamKey = paramKey ?: ""
        this.dimensionSeparator = separator ?: ""
    }

    @Synchronized
    override fun start(id: String?, url: String?) {
        if (!ImageMonitorUtils.isImageMonitorEnabled()) {
            return
        }
        if (null == id || null == url) {
            return
        }
        val imageInfo = ImageCollectMeta()
        imageInfo.url = url
        imageInfo.startTime = ImageMonitorUtils.currentUptimeMillis()
        idToInfoMap[id] = imageInfo
        urlToIdMap[url] = id
    }

    @Synchronized
    override fun fail(id: String?, isNetworkError: Boolean, reason: String?) {
        if (!ImageMonitorUtils.isImageMonitorEnabled()) {
            return
        }
        if (null == id) {
            return
        }
        val imageInfo = idToInfoMap.remove(id) ?: return
        val url = imageInfo.url
        if (url != null) {
            // The mapping is dropped only if it still points at this id, so a newer load of the
            // same url keeps its link.
            if (urlToIdMap[url] == id) {
                urlToIdMap.remove(url)
            }
        } else {
            return
        }
        val service = ServiceFacade.getService(IImageMonitor::class.java)
        if (null != service) {
            service.getImageMonitorListeners()?.forEach { mListener ->
                val imageMonitorMeta = ImageMonitorMeta()
                imageMonitorMeta.url = url
                imageMonitorMeta.code = if (isNetworkError) {
                    2
                } else {
                    1
                }
                imageMonitorMeta.errorReason = reason
                // A failure is never attributed to a cache: http urls count as CDN and everything
                // else as Local.
                imageMonitorMeta.imageSource = if (ImageMonitorUtils.isHttpUrl(url)) "CDN" else "Local"
                imageMonitorMeta.during = ImageMonitorUtils.elapsedSince(imageInfo.startTime)
                mListener.onFail(imageMonitorMeta)
            }
        }
    }

    @Synchronized
    override fun finish(url: String?, extras: ImageDetectInfo?): ImageMonitorMeta? {
        if (!ImageMonitorUtils.isImageMonitorEnabled()) {
            return null
        }
        if (null == url) {
            return null
        }
        // Both mappings are removed together, so a record already ended by fail makes finish
        // return null.
        val id = urlToIdMap.remove(url) ?: return null
        val imageInfo = idToInfoMap.remove(id) ?: return null

        val imageMonitorMeta = ImageMonitorMeta()
        imageMonitorMeta.url = url

        val uri = Uri.parse(url)
        val cacheInfo = getCacheType(uri)

        // A recorded cache hit takes precedence over the url scheme when choosing the source.
        imageMonitorMeta.imageSource = when {
            cacheInfo != null -> "Cache"
            ImageMonitorUtils.isHttpUri(uri) -> "CDN"
            else -> "Local"
        }
        imageMonitorMeta.cacheType = cacheInfo?.first
        imageMonitorMeta.during = ImageMonitorUtils.elapsedSince(imageInfo.startTime)
        imageMonitorMeta.stageData = imageInfo.stageList
        imageMonitorMeta.hitCdnCache = if (imageInfo.cdnCache) {
            1
        } else {
            0
        }
        imageMonitorMeta.cdnSource = imageInfo.cdnSource
        imageMonitorMeta.format = extras?.format
        imageMonitorMeta.bitmapConfig = extras?.bitmapConfig
        // A missing or non-numeric value falls back to 100, e.g. "?quality=80" gives 80 and
        // "?quality=abc" gives 100.
        imageMonitorMeta.quality = uri.getQueryParameter("quality")?.toIntOrNull() ?: 100
        imageMonitorMeta.width = extras?.width ?: 0
        imageMonitorMeta.height = extras?.height ?: 0

        val service = ServiceFacade.getService(IImageMonitor::class.java)
        if (null != service) {
            service.getImageMonitorListeners()?.forEach { mListener ->
                mListener.onLoadImage(imageMonitorMeta)
            }
        }
        // The caller receives the same object that was handed to every listener.
        return imageMonitorMeta
    }

    @Synchronized
    override fun addStage(id: String?, stage: String?, during: Long) {
        if (!ImageMonitorUtils.isImageMonitorEnabled()) {
            return
        }
        // Stages with a zero or negative duration are dropped.
        if (null == id || null == stage || during <= 0 || !HANDLE_STAGES.contains(stage)) {
            return
        }
        val imageInfo = idToInfoMap[id] ?: return

        val stageMeta = ImageStageMeta()
        stageMeta.name = stageMeta.getShowName(stage)
        stageMeta.during = during
        // stageList is replaced by an extended copy rather than appended in place, so any earlier
        // reference to the old list does not change.
        val tmpList = mutableListOf<ImageStageMeta>()
        tmpList.addAll(imageInfo.stageList)
        tmpList.add(stageMeta)
        imageInfo.stageList = tmpList
    }

    @Synchronized
    override fun hitCache(key: String?, type: String) {
        if (!ImageMonitorUtils.isImageMonitorEnabled()) {
            return
        }
        if (null == key) {
            return
        }
        // A later hit for the same key overwrites the earlier type and time.
        cacheMap[key] = Pair(type, ImageMonitorUtils.currentUptimeMillis())
    }

    @Synchronized
    override fun cdnCacheInfo(url: String?, source: String?, cacheStatus: String?) {
        if (!ImageMonitorUtils.isImageMonitorEnabled()) {
            return
        }
        if (null == url) {
            return
        }
        // The lookup falls back to the scheme-swapped url, so a CDN report over a different scheme
        // still reaches the record.
        val id = getCacheId(url)
        if (null != id) {
            val imageInfo = idToInfoMap[id] ?: return
            // Only the exact status "HIT" counts as a CDN cache hit, and any other value,
            // including null, clears the flag.
            imageInfo.cdnCache = "HIT" == cacheStatus
            imageInfo.cdnSource = source
        }
    }

    private fun getCacheId(url: String): String? {
        val check = urlToIdMap[url]
        if (null != check) {
            return check
        } else {
            val contentUri = Uri.parse(url)
            val scheme = contentUri.scheme
            val uri = contentUri.buildUpon().scheme(if ("https" == scheme) "http" else "https").build()
            return urlToIdMap[uri.toString()]
        }
    }

    private fun isBitmapCache(type: String?): Boolean {
        return "BitmapCache" == type
    }

    private fun getCacheType(originalUri: Uri): Pair<String, Long>? {
        var uri = originalUri
        if (ImageMonitorUtils.isHttpUri(uri) && null != domain) {
            val host = uri.host
            if (cdnSet.contains(host)) {
                uri = uri.buildUpon().authority(domain).build()
            }
        }
        val cacheInfo = cacheMap.remove(uri.toString())
        // An entry with an empty type is still removed by this lookup, but it is ignored, so the
        // stripped key is tried next.
        if (null != cacheInfo && cacheInfo.first.isNotEmpty()) {
            return cacheInfo
        }
        var tempKey = uri.toString()
        if (ImageMonitorUtils.isHttpUrl(tempKey) && !TextUtils.isEmpty(dimensionParamKey)) {
            val dimensionValue = uri.getQueryParameter(dimensionParamKey)
            if (!TextUtils.isEmpty(dimensionValue)) {
                tempKey = tempKey.replace("$dimensionParamKey=$dimensionValue", "")
            }
        }
        val newUri = Uri.parse(tempKey)
        return cacheMap.remove(newUri.toString())
    }
}
