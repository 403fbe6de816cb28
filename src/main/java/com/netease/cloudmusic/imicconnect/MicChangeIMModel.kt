package com.netease.cloudmusic.imicconnect

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * The content of a mic up or down message; user is null when the payload lacks it.
 */
class MicChangeIMModel : AbsModel() {
    var user: MicUser? = null
}
