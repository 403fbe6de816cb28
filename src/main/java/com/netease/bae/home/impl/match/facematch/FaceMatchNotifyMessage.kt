/*
 * A notification message carrying face-match data, which matchNotify converts into a
 * FaceMatchNotify.
 */
package com.netease.bae.home.impl.match.facematch

import com.netease.bae.home.FaceMatchNotify
import com.netease.live.im.message.NtfMessage
import com.squareup.moshi.Json
import kotlin.jvm.Transient

class FaceMatchNotifyMessage : NtfMessage(5207) {

    @Json(name = "type")
    var vchatType = 0
    var avatarImgList = emptyList<String>()
    var source = 1

    //文令描述
    var showTxt = ""

    /**
     * Skipped by JSON parsing, so it stays 1 unless set in code. matchNotify copies it separately
     * because the constructor does not take it.
     */
    @Transient
    var realSource = 1

    fun matchNotify(): FaceMatchNotify {
        return FaceMatchNotify(
            vchatType, avatarImgList,
            source, showTxt
        ).also {
            it.realSource = realSource
        }
    }
}
