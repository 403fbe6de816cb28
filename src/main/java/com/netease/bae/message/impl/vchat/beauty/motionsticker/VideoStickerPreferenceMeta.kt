package com.netease.bae.message.impl.vchat.beauty.motionsticker

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * @property id Long
 * @property url String
 * @property path String
 * @property md5 String
 */
@JsonClass(generateAdapter = true)
data class VideoStickerPreferenceMeta(
    val id: Long,
    val url: String,
    val path: String,
    val md5: String
): KAbsModel()
