/*
 * Mutable model of a user: admin flag, id, nickname, avatar URL, gender, and two Frame image
 * pairs.
 */
package com.netease.cloudmusic.imicconnect

import com.netease.cloudmusic.common.framework.AbsModel

class MicUser : AbsModel() {
    var admin: Boolean = false
    var userId: Long = 0
    var nickname: String = ""
    var headFrame: Frame? = null
    var avatarImgUrl: String = ""
    var title: Frame? = null
    var gender: Int = 0
}
