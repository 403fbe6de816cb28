/*
 * Holds a feeds count for Moshi parsing, with total defaulting to zero.
 */
package com.netease.bae.feed.impl.personal.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedsCount(val total: Long = 0): INoProguard
