/*
 * Holds the other user's details from a match-success notification and turns them into a Profile.
 * It extends RTCMessage, and generateProfile also uses thatUserId and thatUserNo from that parent.
 * check is overridden to return true for any request, null included, so the parent's channel
 * comparison never applies to these messages.
 */
package com.netease.bae.message

import com.netease.bae.user.i.meta.Location
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserInfo
import meta.Request

class MatchSuccessMessage : RTCMessage {
    companion object {
        const val TYPE_GUIDE = "guide"
        const val TYPE_CALL = "call"
        const val TYPE_ACCEPT = "accept"
        const val TYPE_BREAK = "break"
    }

    var supplier: Int = 0

    var source: Int = -1
    var matchId: Long = 0
    var token: String? = null
    var thatUserImAccId: String? = null
    var thatUserName: String? = null
    var thatUserGender = 0
    var thatUserAge = 0
    var thatUserAvatar: String? = null
    var thatUserCity: String? = null
    var thatUserJob: String? = null
    var thatUserConstellation: String? = null

    var freeTime = 0

    var waitTime = 0

    var cancelable = false

    var receiveType: String? = null

    constructor(type: Int) : super(type)

    fun generateProfile(): Profile {
        val base = UserBase(
            thatUserId, thatUserImAccId, thatUserName, thatUserAvatar, thatUserAge,
            thatUserGender, constellation = thatUserConstellation
        )
        val userInfo = UserInfo(thatUserId)
        // A null job or city becomes an empty string, so UserInfo and Location always get non-null
        // text; name, avatar and constellation pass to UserBase as they are.
        userInfo.job = thatUserJob ?: ""
        userInfo.userNo = thatUserNo
        val location = Location(thatUserCity ?: "")
        val profile = Profile(base)
        profile.userInfo = userInfo
        profile.location = location
        return profile
    }

    override fun check(request: Request?): Boolean {
        return true
    }
}
