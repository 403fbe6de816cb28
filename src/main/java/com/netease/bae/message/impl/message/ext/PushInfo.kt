/*
 * Holds push notification fields, with empty strings by default and needSendPush false.
 */
package com.netease.bae.message.impl.message.ext

import com.netease.cloudmusic.INoProguard

class PushInfo : INoProguard {
    var pushId = ""
    var plainText = ""
    var resUrl = ""
    var title = ""

    var needSendPush = false
}
