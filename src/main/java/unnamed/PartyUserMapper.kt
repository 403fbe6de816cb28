/*
 * Builds a new PartyUserLite from a profile's nickname and user id plus the given position. It
 * leaves the profile untouched.
 */
package unnamed

import com.netease.bae.user.i.meta.Profile
import com.netease.play.gift.meta.PartyUserLite

object PartyUserMapper {
    @JvmStatic
    fun toPartyUser(profile: Profile, pos: Int): PartyUserLite = PartyUserLite().also {
        it.nickname = profile.nickName
        it.userIdStr = profile.userId
        it.position = pos
    }
}
