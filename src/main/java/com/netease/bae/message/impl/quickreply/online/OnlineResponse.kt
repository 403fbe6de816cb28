package com.netease.bae.message.impl.quickreply.online

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * The online state of each user asked about.
 */
@JsonClass(generateAdapter = true)
data class OnlineResponse(
    val status: List<OnlineMeta>
) : INoProguard
