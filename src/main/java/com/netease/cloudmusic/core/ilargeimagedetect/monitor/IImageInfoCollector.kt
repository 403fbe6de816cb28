package com.netease.cloudmusic.core.ilargeimagedetect.monitor

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.meta.ImageMonitorMeta

/**
 * Collects what happens to each image request (by request id): its start, its stages and their
 * times, cache hits, the CDN's cache answer, and how it failed or finished.
 */
interface IImageInfoCollector : INoProguard {
    fun init(cdnDomains: HashSet<String>?, domain: String?, paramKey: String?, separator: String?)

    fun start(id: String?, url: String?)

    fun fail(id: String?, isNetworkError: Boolean, reason: String?)

    fun finish(url: String?, extras: ImageDetectInfo?): ImageMonitorMeta?

    fun addStage(id: String?, stage: String?, during: Long)

    fun hitCache(key: String?, type: String)

    fun cdnCacheInfo(url: String?, source: String?, cacheStatus: String?)
}
