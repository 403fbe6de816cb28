/*
 * Mutable model with a token string, queue type and sort value.
 */
package com.netease.cloudmusic.imicconnect

import com.netease.cloudmusic.common.framework.AbsModel

class ManageInviteModel : AbsModel() {
    var agoraToken: String = ""
    var queueType: Int = 0
    var sort: Int = 0
}
