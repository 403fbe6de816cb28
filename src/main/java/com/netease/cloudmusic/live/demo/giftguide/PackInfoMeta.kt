/*
 * Holds one pack entry: an id, resourceType and resourceId, plus optional propInfo or giftInfo,
 * read and written through Moshi.
 */
package com.netease.cloudmusic.live.demo.giftguide

import com.netease.cloudmusic.INoProguard
import com.netease.play.gift.meta.Gift
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PackInfoMeta(
    val id: Long,
    val resourceType: Int,
    val resourceId: Long,
    val propInfo: PackInfoProp?,
    val giftInfo: Gift?
) : INoProguard, Serializable
