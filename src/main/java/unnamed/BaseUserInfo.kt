/*
 * Copies nickname, avatar URL and the is-me flag from a UserBase onto a UserInfoView, using empty
 * strings and false when base is null.
 */
package unnamed

import com.netease.bae.user.i.meta.UserBase

fun UserInfoView.fillUserInfo(base: UserBase?) {
    setNickname(base?.nickname ?: "")
    setAvatarUrl(base?.avatarImgUrl ?: "")
    setMe(base?.isMe() ?: false)
}
