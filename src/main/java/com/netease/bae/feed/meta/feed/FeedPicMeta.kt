/*
 * Holds a feed picture's URL and pixel size; each field has a default, so partial JSON still
 * builds one.
 */
package com.netease.bae.feed.meta.feed

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import unnamed.Identifiable
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FeedPicMeta(val url: String = "", val width: Int = 0, val height: Int = 0) :
    Serializable, INoProguard, Identifiable {
    /**
     * Always empty, so the thumbnail loader keys pictures by a hash of their URL instead.
     */
    override val id: String
        get() = ""

    fun thumbnailUrl() = this.url

}
