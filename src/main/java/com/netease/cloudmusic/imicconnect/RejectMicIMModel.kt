package com.netease.cloudmusic.imicconnect

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * The content of a user's refusal to take the mic; user is null when the payload lacks it.
 */
class RejectMicIMModel : AbsModel() {
    var user: MicUser? = null
}
