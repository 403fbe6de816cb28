/*
 * Holds a token string and expire time; role defaults to 2.
 */
package com.netease.cloudmusic.imicconnect

import com.netease.cloudmusic.common.framework.AbsModel

class TokenModel : AbsModel() {
    var token: String = ""
    var role: Int = 2
    var expireTime: Long = 0L
}
