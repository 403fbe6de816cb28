/*
 * Holds one user's online flag and latest offline and online times, read through the
 * Moshi-generated OnlineMetaJsonAdapter.
 */
package com.netease.bae.message.impl.quickreply.online

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineMeta(
    var userId: String? = "",
    var online: Boolean = false,
    val latestOfflineTime: Long = 0L,
    val latestOnlineTime: Long = 0L
) : INoProguard
