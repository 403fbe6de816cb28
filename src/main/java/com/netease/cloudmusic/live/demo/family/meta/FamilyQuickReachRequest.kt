package com.netease.cloudmusic.live.demo.family.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * Asks which family bubble to show: the scene (tab), the kind of target and its id (a room).
 */
@JsonClass(generateAdapter = true)
data class FamilyQuickReachRequest(
    val scene: Int,
    val targetType: Int,
    val targetId: Long
) : INoProguard {
    /** The form fields of the request. */
    fun toMap(): Map<String, Any> = mapOf("scene" to scene, "targetType" to targetType, "targetId" to targetId)
}
