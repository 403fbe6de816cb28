/*
 * Holds a single total count, read and written by Moshi's generated adapter.
 */
package com.netease.bae.feed.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventTotal(val total: Int) : KAbsModel()
