/*
 * Holds one filter resource entry: only id is required, while title, url, md5 and preview may each
 * be null.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoFilterConfigItem(
    val id: Long,
    val title: String?,
    val url: String?,
    val md5: String?,
    val preview: String?,
) : KAbsModel()
