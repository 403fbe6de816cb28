/*
 * Describes the room relation between the user and a target user, read and written through a Moshi
 * adapter; source is a body property, so it is set after construction rather than passed in.
 */
package com.netease.bae.home

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import unnamed.XhwEntryPoint

@JsonClass(generateAdapter = true)
data class PrivacyRoomRelationMeta(
        val secretRoomEnable: Boolean,
        val liveRoomNo: String?,
        val userId: String?,
        val targetUserId: String?,
        val targetUserAvatar: String?,
        val chatTimeSeconds: Int,
        val serverTime: Long,
        val newSecretRoom: Boolean,
        var chatTimeRewardExists: Boolean = false,
        val roomName: String?,
        var firstChat: Boolean = false
): KAbsModel() {

    /**
     * A null room number and an empty one both count as having no room.
     */
    fun hasRoom() = liveRoomNo != null && liveRoomNo!!.isNotEmpty()

    fun privacyRoomEnable() = secretRoomEnable

    var source: XhwEntryPoint? = null
}
