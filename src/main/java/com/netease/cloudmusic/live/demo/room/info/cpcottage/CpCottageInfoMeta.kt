/*
 * Holds CP cottage room data for a user and a target user, parsed from JSON by a Moshi-generated
 * adapter, with a type tag and a clone that turns enable off.
 */
package com.netease.cloudmusic.live.demo.room.info.cpcottage

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, a field missing from the JSON keeps the constructor default shown
 * here.
 */
@JsonClass(generateAdapter = true)
data class CpCottageInfoMeta(
    var relationName: String? = "",
    var roomIcon: String? = "",
    var roomId: Int? = 0,
    var roomLevel: Int? = 0,
    var roomLevelName: String? = "",
    var roomSecondLevel: Int? = 0,
    var score: Int? = 0,
    var targetUnlock: Boolean? = false,
    var targetUserCpCount: Int? = 0,
    var targetUserCpRoomList: List<UserInfo>? = null,
    var targetUserHighestCpRoomIcon: String? = "",
    var targetUserHighestCpRoomLevel: Int? = 0,
    var targetUserHighestCpRoomLevelName: String? = "",
    var targetUserHighestCpRoomSecondLevel: Int? = 0,
    var targetUserInfo: UserInfo? = null,
    var unlock: Boolean? = false,
    var userInfo: UserInfo? = null,
    var enable: Boolean? = false
) : KAbsModel(), Cloneable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var type: String = ""

    /**
     * copy() is shallow, so the UserInfo objects and the list are shared with the original, while
     * type starts over as an empty string.
     */
    public override fun clone(): CpCottageInfoMeta = copy(enable = false)

    companion object {
        const val TYPE_CP_PAIR = "type_cp_pair"
        const val TYPE_ALL_INFO = "type_all_info"
    }
}
