package unnamed

import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.isCurrentUser

/**
 * A null profile shows an empty nickname and avatar and is never treated as the current user.
 */
fun UserInfoView.bindProfile(profile: Profile?) {
    setNickName(profile?.nickName ?:"")
    setAvatarUrl(profile?.avatarImgUrl ?: "")
    setCurrentUser(profile != null && profile.isCurrentUser())
}
