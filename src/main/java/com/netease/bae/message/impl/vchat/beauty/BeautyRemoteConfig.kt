/*
 * Holds the remote lists of filter and sticker entries. Either list is null when its key is
 * absent, and BeautyRemoteConfigJsonAdapter reads and writes this type.
 */
package com.netease.bae.message.impl.vchat.beauty

import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterConfigMeta
import com.netease.bae.message.impl.vchat.beauty.motionsticker.VideoStickerConfigMeta
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BeautyRemoteConfig (
    val filter: List<VideoFilterConfigMeta>?,
    val sticker: List<VideoStickerConfigMeta>?,
) : KAbsModel()
