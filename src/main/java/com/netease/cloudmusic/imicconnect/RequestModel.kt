package com.netease.cloudmusic.imicconnect

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * The answer to a mic request; agoraToken is set when the server raises the caller's role.
 */
class RequestModel : AbsModel() {
    var agoraToken: String? = null
}
