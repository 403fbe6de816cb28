/*
 * One family member record; every field has a default used when its JSON key is missing.
 */
package com.netease.cloudmusic.live.demo.room.onlineList

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyMemberDTO(
    val userId: String = "",
    val identity: Int = 0,
    val joinTime: Long = 0L,
    val familyId: Long = 0L
): INoProguard
