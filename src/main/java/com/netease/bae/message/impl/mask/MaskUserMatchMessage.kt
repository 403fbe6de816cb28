/*
 * Notification message built with type code 5130 that carries a matched user's id, nickname,
 * virtual avatar URL, text and match id, each defaulting to an empty string.
 */
package com.netease.bae.message.impl.mask

import com.netease.live.im.message.NtfMessage

class MaskUserMatchMessage : NtfMessage(5130) {

    var userId: String = ""

    var nickname: String = ""

    var virtualAvatarUrl: String = ""

    var msg: String = ""

    var matchId: String = ""
}
