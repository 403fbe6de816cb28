/*
 * Notification payload for the intercept-bind prompt; the JSON key "type" fills `senceType`.
 */
package com.netease.bae.user.login.bind

import com.netease.live.im.message.NtfMessage
import com.squareup.moshi.Json

class InterceptBindMessage: NtfMessage(100861) {

    var canSkip = false

    @Json(name = "type")
    var senceType = ""

    var msg = ""

    var title = ""

    var bonusInfo = ""
}
