/*
 * A sticker category read from JSON by Moshi, holding an id, an optional preview and its
 * resources.
 */
package com.netease.bae.message.impl.vchat.beauty.motionsticker

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VideoStickerConfigMeta(
    val id: Long,
    val preview: String?,
    val resources: List<VideoStickerResourceItem>
) : KAbsModel() {

    /**
     * Excluded from JSON and only set locally; it starts false.
     */
    @Transient
    var select: Boolean = false

}
