/*
 * RTC message of type 5002 describing an incoming call and the user placing it. generateProfile
 * turns the caller fields into a Profile, and check accepts every request.
 */
package com.netease.bae.message.impl.message.p2p

import com.netease.bae.message.RTCMessage
import com.netease.bae.user.i.meta.Location
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserInfo
import meta.Request

class IncomingCallMessage : RTCMessage(5002) {

    var supplier: Int = 0

    var thatUserName: String? = null

    var thatUserAvatar: String? = null

    var thatUserAge: Int = 0

    var thatUserGender: Int = 0

    var thatUserCity: String? = null

    var thatUserConstellation: String? = null

    var thatUserJob: String? = null

    var thatUserImAccId: String? = null

    var freeTime: Int = 0

    var price: String? = null

    var targetUserType: Int = 0
    var userType: Int = 0


    var receivePrice: String = ""

    /**
     * Always returns true, so this check never rejects a request.
     */
    override fun check(request: Request?): Boolean =
        true

    /**
     * Builds a UserBase from the caller's id, account, name, avatar, age, gender and
     * constellation, then a UserInfo with job and user number, and a Location from the city; a
     * null job or city becomes an empty string.
     */
    fun generateProfile(): Profile {
        val userBase = UserBase(
            thatUserId,
            thatUserImAccId,
            thatUserName,
            thatUserAvatar,
            thatUserAge,
            thatUserGender,
            constellation = thatUserConstellation
        )
        val userInfo = UserInfo(thatUserId)
        userInfo.job = thatUserJob ?: ""
        userInfo.userNo = thatUserNo
        val location = Location(thatUserCity ?: "")

        // also attaches userInfo and location to the new Profile before it is returned.
        return Profile(userBase).also {
            it.userInfo = userInfo
            it.location = location
        }
    }
}
