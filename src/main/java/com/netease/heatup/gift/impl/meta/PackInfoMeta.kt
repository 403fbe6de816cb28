/*
 * A serializable pack entry that links an id and a resource type and id to optional prop and gift
 * details.
 */
package com.netease.heatup.gift.impl.meta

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
