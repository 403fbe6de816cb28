/*
 * Mutable party user summary in which numbers start at zero, avatarUrl and nickname at null, and
 * userIdStr at an empty string.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.common.framework.AbsModel

class PartyUserLite : AbsModel() {
    companion object

    var amount: Long = 0

    var avatarUrl: String? = null

    var nickname: String? = null

    var position: Int = 0

    var userId: Long = 0

    var userIdStr: String = ""

}
