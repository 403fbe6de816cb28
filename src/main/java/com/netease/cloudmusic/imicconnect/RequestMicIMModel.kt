/*
 * Mutable model of a mic request message with action, channel, string user id, sort, time and
 * MicUser.
 */
package com.netease.cloudmusic.imicconnect

import com.netease.cloudmusic.common.framework.AbsModel

class RequestMicIMModel : AbsModel() {
    var serverTime: Long = 0L
    var action: Int = 0
    var user: MicUser? = null
    var channel: String = ""
    var userId: String = ""
    var sort: Int = 0
}
