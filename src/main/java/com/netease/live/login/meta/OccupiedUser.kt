/*
 * Nickname and avatar URL of an account, both defaulting to empty strings, and both shown by
 * toString.
 */
package com.netease.live.login.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class OccupiedUser(
    val nickname: String = "",
    val avatarImgUrl: String = ""
) : AbsModel() {

    override fun toString(): String {
        return "{ nickname: $nickname, avatarImgUrl: $avatarImgUrl }"
    }
}
