/*
 * Holds a filter preference with its level, id, url and md5, every field required and non-null.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoFilterPreferenceMeta(
    val level: Float,
    val id: Long,
    val url: String,
    val md5: String,
) : KAbsModel()
