/*
 * Holds the room admin list response, a nullable list of family member records that defaults to
 * null.
 */
package com.netease.cloudmusic.live.demo.room.onlineList

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Admin(
    val records: MutableList<FamilyMemberDTO>? = null
): INoProguard
