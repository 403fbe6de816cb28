/*
 * Mutable record of room, user, target user, room level and relation fields. Every field has a
 * default, so the JSON adapter can fill in only the fields that the JSON supplies and leave the
 * rest at their defaults.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpInfoChangeMessageMeta(
    //房间id
    var roomId: Long = 0,
    //用户id
    var userId: Long = 0,
    //目标用户id
    var targetUserId: Long = 0,
    //房间等级
    var roomLevelL: Int = 0,
    //房间等级name
    var roomLevelName: String? = null,
    //房间等级icon
    var roomIcon: String? = null,
    var roomSecondLevel: Int = 0,
    // 关系展示
    var relationName: String? = null,
    // 档位
    var relationLevel: Int = 0,
) : KAbsModel() {
}
