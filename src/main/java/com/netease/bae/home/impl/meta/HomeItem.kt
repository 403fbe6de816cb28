/*
 * Holds one home-feed entry, either a user or a room as chosen by type, and is read from JSON by a
 * Moshi-generated adapter. Its display values are recomputed from activeTime and the current clock
 * on every read. A user counts as online if the online flag is set or they were active within the
 * last 20 minutes. Values assigned to uiOnlineState or uiTime are ignored by their getters.
 * coverUrl and id feed the thumbnail loader, which uses them as the image source and cache key.
 */
package com.netease.bae.home.impl.meta

import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Location
import com.netease.bae.user.i.meta.Noble
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.UserInfo
import com.netease.bae.user.i.meta.UserLevel
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.common.ApplicationWrapper
import com.squareup.moshi.JsonClass
import java.io.Serializable
import unnamed.AppStringResIds
import unnamed.Identifiable

@JsonClass(generateAdapter = true)
data class HomeItem(
    var userBase: UserBase? = null,
    var userInfo: UserInfo? = null,
    var location: Location? = null,
    var activeTime: Long = 0L,
    var albumExt: AlbumExt? = null,
    var loginStatus: LoginStatus? = null,
    val userLevel: UserLevel? = null,
    var online: Boolean = false,
    var scm: String? = null,
    var touch: Boolean = false,
    var answer: Boolean = false,
    var posInfo: PosInfoDto? = null,
    var type: Int = 0,
    var roomInfo: RoomInfoDto? = null,
    var onPosAvatar:List<AvatarInfo>? = null,
    var noble: Noble? = null
) : Serializable, INoProguard, Identifiable  {

    /**
     * Values for type; the default of 0 matches neither constant.
     */
    companion object {
        const val TYPE_USER = 1
        const val TYPE_ROOM = 2
    }

    /**
     * 在线状态
     */
    var uiOnlineState: Boolean = false
        get() = System.currentTimeMillis() - activeTime < 20 * 60_000L || online

    var uiTime: String? = null
        get() {
            // Worked example: activeTime 90 minutes ago gives offTime 5,400,000 ms. That skips the
            // minutes branch and yields 5,400,000 / 60 / 60,000 = 1 hour. Both divisions truncate,
            // so 59.9 minutes shows as 59.
            val offTime = System.currentTimeMillis() - activeTime
            return if (offTime < 60 * 60_000L) {
                ApplicationWrapper.getInstance().getString(AppStringResIds.common_minusAgo, (offTime / 60_000).toString())
            } else if (offTime < 24 * 60 * 60_000L) {
                ApplicationWrapper.getInstance().getString(
                    AppStringResIds.common_hoursAgo,
                    (offTime / 60 / 60_000).toString()
                )
            } else {
                ""
            }
        }

    fun needShowNoble(): Boolean {
        // Returns true only for a female signed-in viewer looking at a male user whose noble rank
        // is 4 or higher. A missing profile or userBase gives false.
        noble ?: return false
        val profile = Session.getProfile()
        return profile?.isFemale == true && userBase?.isMale() == true && noble!!.rank >= 4
    }

    val coverUrl: String
        get() {
            // Missing user data yields an empty string rather than null.
            return userBase?.avatarImgUrl ?: ""
        }

    override val id: String
        get() {
            return userBase?.userId ?: ""
        }

}
