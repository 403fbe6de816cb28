package com.netease.cloudmusic.core.ilargeimagedetect.monitor.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/** One stage of an image request (network, disk cache or decode) and how long it took. */
@JsonClass(generateAdapter = true)
class ImageStageMeta : INoProguard {
    var name: String? = null
    var during: Long = 0

    /** The short name of a pipeline stage: the producer's name without "Producer". */
    fun getShowName(stage: String): String = stage.removeSuffix("Producer")

    override fun toString(): String = "$name=$during"
}
