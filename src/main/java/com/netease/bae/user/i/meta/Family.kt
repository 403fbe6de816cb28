/*
 * Holds a family's data, where every property has a default of zero or null. Name, tag, icon and
 * notice are FamilyInfo objects, each carrying a status alongside its text.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds the JSON adapter for this class.
 */
@JsonClass(generateAdapter = true)
data class Family(
        var familyId: Long = 0,
        var name: FamilyInfo? = null,
        var tag: FamilyInfo? = null,
        var icon: FamilyInfo? = null,
        var notice: FamilyInfo? = null,
        var userId: Long = 0,
        var yunxinRoomId: Long = 0,
        var limit: Int = 0,
        var num: Int = 0,
        var ratio: Int = 0,
        var visitorModel: Int = 0,
        var notAuth: Int = 0,
        var status: Int = 0,
        var rcmdStatus: Int = 0,
        var createTime: Long = 0,
        var updateTime: Long = 0,
        var levelLimit: FamilyLevelLimit? = null
) : KAbsModel()
