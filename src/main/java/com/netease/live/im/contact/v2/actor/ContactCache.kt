/*
 * One session record as stored in the JSON cache file that CacheReaderActor parses as a list.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.cloudmusic.INoProguard
import com.netease.live.im.contact.list.meta.BasicInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactCache(
    val sessionId: String,
    val basicInfo: BasicInfo,
    val content: String,
    val lastTime: Long,
    val received: Boolean) : INoProguard {
    /**
     * Kept outside the constructor, with a default of 0.
     */
    var type: Int = 0
}
