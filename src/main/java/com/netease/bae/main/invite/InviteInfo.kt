/*
 * Invite response: pop and guideInfo decide whether a guide URL is built, and end stops checks.
 */
package com.netease.bae.main.invite

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InviteInfo : KAbsModel() {
    var pop: Boolean = true

    var end: Boolean = false

    var guideInfo: GuideInfo? = null
}
