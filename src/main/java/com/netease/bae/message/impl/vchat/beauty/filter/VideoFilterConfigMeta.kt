/*
 * Describes one filter category: a required numeric id, an optional category string and an
 * optional list of resource items.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoFilterConfigMeta(
    val category: String?,
    val id: Long,
    val resources: List<VideoFilterConfigItem>?,
) : KAbsModel()
