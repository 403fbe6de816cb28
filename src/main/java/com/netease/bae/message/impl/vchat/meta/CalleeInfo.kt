/*
 * A Moshi-adapted model of the other party in a call, including pricing and free-time fields.
 * generateProfile converts it into a Profile for user-profile code.
 */
package com.netease.bae.message.impl.vchat.meta

import com.netease.bae.user.i.meta.Location
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserInfo
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CalleeInfo(
        val beingCalled: Boolean, val channel: String,
        val thatUserId: String, val thatUserNo: Int, val thatUserName: String, val thatUserAge: Int,
        val thatUserGender: Int, val thatUserAvatar: String, val type: Int, var thatUserCity: String,
        var thatUserConstellation: String, var thatUserJob: String="", val supplier: Int = 0,
        var price: String = "", var receivePrice: String = "", var freeTime: Int = 0,
        var targetUserType: Int = 0
) : KAbsModel() {

    companion object {
        /**
         * Constants for the type field: one for audio calls and one for video calls.
         */
        const val TYPE_AUDIO_CHAT = 1000
        const val TYPE_VIDEO_CHAT = 2000
    }

    /**
     * Builds a new Profile on each call. UserBase gets the id, name, avatar, age, gender and
     * constellation, UserInfo gets the job and user number, and Location gets the city. Price
     * fields are not carried over.
     */
    fun generateProfile(): Profile {
        // the city may still be null when the model was filled by the JSON adapter
        val location = Location(thatUserCity ?: "")
        val userBase = UserBase(thatUserId, "", thatUserName, thatUserAvatar, thatUserAge, thatUserGender,
                constellation = thatUserConstellation)

        val userInfo = UserInfo(thatUserId)
        userInfo.job = thatUserJob
        userInfo.userNo = thatUserNo

        val profile = Profile(userBase)
        profile.userInfo = userInfo
        profile.location = location
        return profile
    }

}
