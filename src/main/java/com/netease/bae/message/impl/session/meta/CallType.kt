/*
 * Lists the call kinds, each pairing a type code string with a label read from app string
 * resources when the enum is first initialized.
 */
package com.netease.bae.message.impl.session.meta

import unnamed.StringResources

enum class CallType(val type:String, val showContent:String) {
    VoiceTwo("1000", getResString(StringResources.messageHome_audioCall)),
    VoiceMatch("1001", getResString(StringResources.match_voiceMatch)),
    VideoTwo("2000", getResString(StringResources.messageHome_videoCall)),
    VideoMatch("2001", getResString(StringResources.match_videoMatch)),
    /**
     * Goddess uses the code "local", where the other entries use numbers.
     */
    Goddess("local", getResString(StringResources.common_goddess)),
}
