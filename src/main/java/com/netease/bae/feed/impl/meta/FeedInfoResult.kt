/*
 * Wraps an id, an integer type and an optional FeedInfo event, read from JSON by Moshi.
 */
package com.netease.bae.feed.impl.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedInfoResult(
    val id: String,
    val type: Int,
    val event: FeedInfo?
) : INoProguard
