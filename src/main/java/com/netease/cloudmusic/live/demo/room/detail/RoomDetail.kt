/*
 * Holds a live room's details, with roomInfo and creator required at construction and the other
 * fields filled afterwards. Its getters derive ids, type and status flags from roomInfo, creator
 * and relation on each read.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.live.demo.room.onlineList.Admin
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RoomDetail(val roomInfo: RoomInfo,var creator:Profile) : INoProguard{
    var adminList: Admin? = null

    var bizDynamic: PartyRoomSync? = null
    var dynamic: RoomSync? = null
    var languageMap: Map<String, String>? = null
    var liveRoomNo: Long = 0L
    var relation: RoomRelation? = null
    var roomOnline: Boolean = false
        private set
    /**
     * Read from roomInfo.status once at construction, so isEnd and isWarning reflect that
     * snapshot, not later changes to roomInfo.
     */
    val liveStatus: Int = roomInfo.status
    var systemNotice: String = ""

    // 0: room owner, 1: admin, 2: ordinary user
    fun identity(): Int = when {
        creator.isMe -> 0
        relation?.admin == true -> 1
        else -> 2
    }

    val anchorId: String
        get() = creator.userId
    val chatRoomId: String?
        get() = roomInfo.chatRoomId
    val id: Long
        get() = roomInfo.liveRoomNo
    val liveType: Int
        get() = roomInfo.roomType
    /**
     * Falls back to 2 when relation or its rtcToken is null.
     */
    val rtcSupplierType: Int
        get() = relation?.rtcToken?.rtcSupplierType ?: 2
    val isAnchor: Boolean
        get() = creator.isCurrentUser()
    /**
     * Any status other than 1 or 2 counts as ended; status 2 is not ended but makes isWarning
     * true.
     */
    val isEnd: Boolean
        get() = liveStatus != 1 && liveStatus != 2
    val isSpecial: Boolean
        get() = roomInfo.roomType == 20
    val isWarning: Boolean
        get() = liveStatus == 2

}
